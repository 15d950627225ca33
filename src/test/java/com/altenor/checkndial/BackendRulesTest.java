/*
 * Calls the backend directly, with no activity involved, and pins down the answers the app tests
 * rely on. These cover job filters, district and phone lookups, an empty keyword search, and
 * changes that must be refused. Each rule is asserted by sending a form and reading the JSON
 * answer.
 */
package com.altenor.checkndial;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The replacement backend's rules that the app's tests rest on (refusals and filters). */
public class BackendRulesTest extends AppTestBase {

    private static final String API = "http://checkndial.example/api_pro/";
    private static final String JOBS = "https://api.example/api_pro/Jobsget.php";

    /**
     * Collects one key's values into a set, so duplicates collapse. A single-value set therefore
     * shows that every row shares that value. A row without the key makes getString throw.
     */
    private static Set<String> values(JSONArray rows, String key) throws Exception {
        Set<String> values = new HashSet<>();
        for (int i = 0; i < rows.length(); i++) values.add(rows.getJSONObject(i).getString(key));
        return values;
    }

    @Test
    public void jobsAreFilteredByCategoryBusinessAndUser() throws Exception {
        // With flg=1 and a category, every returned job has jcatid 2.
        assertEquals(Set.of("2"), values(backend(JOBS, "jcatid=2&flg=1&userid=&bid=").getJSONArray("data"), "jcatid"));
        // With flg=0 and empty filters, jobs from at least three categories come back.
        assertTrue(values(backend(JOBS, "jcatid=&flg=0&userid=&bid=").getJSONArray("data"), "jcatid").size() >= 3);
        // A business id alone narrows the jobs to that business, and a user id alone narrows them
        // to that user.
        assertEquals(Set.of("4"), values(backend(JOBS, "jcatid=&flg=0&userid=&bid=4").getJSONArray("data"), "bid"));
        assertEquals(Set.of("2"), values(backend(JOBS, "jcatid=&flg=0&userid=2&bid=").getJSONArray("data"), "userid"));
        JSONObject none = backend(JOBS, "jcatid=99&flg=1&userid=&bid=");
        // An unknown category is answered with success as the string "false", not as a boolean and
        // not as an empty list.
        assertEquals("false", none.getString("success"));
        // Posting a job with an empty title is refused.
        assertEquals("false", backend("https://api.example/api_pro/Jobspost.php", "bid=1&jcatid=1&tittle=").getString("success"));
    }

    @Test
    public void lookupsAnswerFromTheData() throws Exception {
        JSONObject districts = backend("http://directory-api.example/api_pro/getDistrict.php", "State_Code=27");
        // State code 27 gives exactly these two districts, while an unknown state code gives
        // success "false".
        assertEquals(Set.of("Mumbai", "Pune"), values(districts.getJSONArray("data"), "name"));
        assertEquals("false", backend("http://directory-api.example/api_pro/getDistrict.php", "State_Code=99").getString("success"));
        JSONObject phone = backend("http://directory-api.example/api_pro/mobilesearch.php", "mobile=9000000002");
        assertEquals(Set.of("City Dental Clinic"), values(phone.getJSONArray("data"), "name"));
        // A phone number that no business uses is answered with responseCode "404", not with a
        // success flag.
        assertEquals("404", backend("http://directory-api.example/api_pro/mobilesearch.php", "mobile=9111111111").getString("responseCode"));
        // An empty keyword returns an empty Place_App array.
        assertEquals(0, backend(API + "looking-for.php?keyword=", null).getJSONArray("Place_App").length());
    }

    @Test
    public void changesAreRefusedWithoutTheRightUserOrFields() throws Exception {
        // A wrong password is refused, and user 2 may not delete product 1.
        assertEquals("false", backend(API + "login.php", "phone=9876543210&password=password2").getString("success"));
        assertEquals("false", backend(API + "delete-business.php", "product_id=1&user_id=2").getString("success"));
        // Claiming or reporting product 2 as user 1 is refused, and so are adding a business
        // without a name and updating a product that does not exist.
        assertEquals("false", backend(API + "claim-business.php", "product_id=2&user_id=1").getString("success"));
        assertEquals("false", backend(API + "report-business.php", "product_id=2&user_id=1&reason=").getString("success"));
        assertEquals("false", backend("http://directory-api.example/api_pro/add-business19619.php", "name=&phone=1").getString("success"));
        assertEquals("false", backend("http://directory-api.example/api_pro/update-business.php", "product_id=999").getString("success"));
        // Product 1 can still be read, which shows that the refused delete above removed nothing.
        assertEquals("Sharma Sweets", backend(API + "place-detail.php?product_id=1", null).getJSONObject("data").getString("name"));
    }
}
