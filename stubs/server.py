#!/usr/bin/env python3
"""Replacement backend for the app (a stand-in, not the real server): one small HTTP/HTTPS server
for every host name the app calls. It loads its data from data.json, keeps it in memory while it
runs, stores uploads in the run folder and computes every answer from that data.

    python3 stubs/server.py RUN_DIR    (listens on port 80, and 443 with RUN_DIR/server.pem)
"""
import copy, email.parser, email.policy, json, math, os, re, shutil, ssl, sys, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
RUN = sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, "..", "target", "stubs-run")
UPLOADS = os.path.join(RUN, "uploads")
LOCK = threading.Lock()
DATA = json.load(open(os.path.join(HERE, "data.json")))
DAYS = [("sunday", "sun"), ("monday", "mun"), ("tuesday", "tud"), ("wednesday", "web"),
        ("thursday", "thre"), ("friday", "fri"), ("saturday", "stru")]
# add/update-business form fields and the business keys they fill
FORM_KEYS = {"name": "name", "address": "address", "city": "city", "state": "state", "email": "email",
             "phone": "phone", "website": "website", "mKeyword": "des", "subcat": "productCatId",
             "gst_no": "gst_no", "aadhaar_no": "aadhaar_no", "discount": "discount", "plan_id": "planId",
             "offerDetail": "offerDetailMsg", "pinCode": "pinCode", "latitude": "latitude",
             "longitude": "longitude", "wphone": "whatsAppNumber", "wday": "workingDay",
             "district": "district", "contactPersonName": "contactPersonName", "youtubeUrl": "youtubeUrl"}
for day, short in DAYS:
    FORM_KEYS[short + "inputtime"] = day + "Start"
    FORM_KEYS[short + "outtime"] = day + "End"


def next_id(rows, key):
    return str(max([int(r[key]) for r in rows] + [0]) + 1)


def category_name(cat_id):
    return next((c["name"] for c in DATA["categories"] if c["id"] == cat_id), "")


def business(product_id):
    return next((b for b in DATA["businesses"] if b["productId"] == product_id), None)


def user(user_id):
    return next((u for u in DATA["users"] if u["user_id"] == user_id), None)


def with_category(b):
    return dict(b, productCategory=category_name(b["productCatId"]))


def distance_km(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))


def save_upload(filename, content):
    safe = re.sub(r"[^A-Za-z0-9._-]", "_", os.path.basename(filename or "file"))
    name = "%d_%s" % (time.time_ns(), safe)
    with open(os.path.join(UPLOADS, name), "wb") as f:
        f.write(content)
    return name


def job_row(job):
    b = business(job["bid"]) or {}
    cat = next((c["category"] for c in DATA["job_categories"] if c["Jcatid"] == job["jcatid"]), "")
    return dict(job, name=b.get("name", ""), jobcategory=cat)


# ---- endpoints: each takes (query/form fields, uploaded files) and returns a JSON-able answer ----

def product_category(f, files):
    return {"Place_App": DATA["categories"]}


def looking_for(f, files):
    word = f.get("keyword", "").strip().lower()
    return {"Place_App": [{"id": c["id"], "name": c["name"]} for c in DATA["categories"]
                          if word and word in c["name"].lower()]}


def recent_offers(f, files):
    offers = [b for b in DATA["businesses"] if b["discount"] not in ("", "0")]
    offers.sort(key=lambda b: b["date"], reverse=True)
    return {"Place_App": [{"product_id": b["productId"], "name": b["name"], "message": b["offerDetailMsg"],
                           "discount": b["discount"], "date": b["date"], "image": b["image"]} for b in offers]}


def category_business(f, files):
    rows = []
    for b in DATA["businesses"]:
        if b["productCatId"] != f.get("cat_id"):
            continue
        km = None
        try:
            km = distance_km(float(f["lat"]), float(f["lng"]), float(b["latitude"]), float(b["longitude"]))
        except (KeyError, ValueError):
            pass
        rows.append((km if km is not None else float("inf"), {
            "product_id": b["productId"], "name": b["name"], "des": b["des"], "latitude": b["latitude"],
            "longitude": b["longitude"], "distance": "%.1f km" % km if km is not None else "",
            "discount": b["discount"], "rate_avg": b["rate_avg"] or "0", "photo": b["image"],
            "verified": b["verified"], "youtubeUrl": b["youtubeUrl"]}))
    rows.sort(key=lambda r: r[0])
    return {"data": [r[1] for r in rows]}


def place_detail(f, files):
    b = business(f.get("product_id"))
    if not b:
        return {"success": "false", "msg": "Business not found"}
    return {"success": "true", "msg": "", "data": with_category(b)}


def place_gallery(f, files):
    b = business(f.get("place_id"))
    images = [i for i in (b["hotel_gallery"].split(",") if b else []) if i]
    return {"Place_App": [{"p_id": b["productId"], "gallery": [{"image_name": i} for i in images]}] if b else []}


def states(f, files):
    return {"responseCode": 200, "data": [{"State_Code": s["State_Code"], "name": s["name"]} for s in DATA["states"]]}


def districts(f, files):
    s = next((s for s in DATA["states"] if s["State_Code"] == f.get("State_Code")), None)
    if not s:
        return {"success": "false", "msg": "Unknown state", "data": []}
    return {"success": "true", "msg": "", "data": [{"name": d} for d in s["districts"]]}


def mobile_search(f, files):
    found = [{"product_id": b["productId"], "name": b["name"]} for b in DATA["businesses"]
             if f.get("mobile") and b["phone"] == f.get("mobile")]
    if not found:
        return {"responseCode": "404", "responseMessage": "No business uses this number", "data": []}
    return {"responseCode": "200", "responseMessage": "Found", "data": found}


def fill_business(b, f, files):
    for field, key in FORM_KEYS.items():
        if field in f:
            b[key] = f[field]
    if files.get("coverimage"):
        b["image"] = save_upload(*files["coverimage"][0])
    if files.get("galleryimages[]"):
        b["hotel_gallery"] = ",".join(save_upload(*part) for part in files["galleryimages[]"])


def add_business(f, files):
    missing = [k for k in ("name", "phone", "subcat") if not f.get(k)]
    if missing:
        return {"success": "false", "msg": "Missing " + ", ".join(missing)}
    b = {key: "" for key in FORM_KEYS.values()}
    b.update(productId=next_id(DATA["businesses"], "productId"), addedBy=f.get("vadded_by", ""), image="",
             hotel_gallery="", verified="0", rate_avg="0", hotelFeature="0", date=time.strftime("%Y-%m-%d"),
             aadhaar_no="", gst_no="")
    fill_business(b, f, files)
    DATA["businesses"].append(b)
    return {"success": "true", "msg": "Business added successfully", "plan_id": b["planId"], "product_id": b["productId"]}


def update_business(f, files):
    b = business(f.get("product_id"))
    if not b:
        return {"success": "false", "msg": "Business not found"}
    fill_business(b, f, files)
    return {"success": "true", "msg": "Business updated successfully", "plan_id": b["planId"]}


def login(f, files):
    u = next((u for u in DATA["users"] if u["phone"] == f.get("phone") and u["password"] == f.get("password")), None)
    if not u:
        return {"success": "false", "msg": "Invalid phone number or password"}
    return {"success": "true", "msg": "Login successful", "data": {k: v for k, v in u.items() if k != "password"}}


def my_business(f, files):
    uid, phone = f.get("user_id", ""), f.get("phone", "")
    rows = [with_category(b) for b in DATA["businesses"] if (uid and b["addedBy"] == uid) or (phone and b["phone"] == phone)]
    return {"success": "true", "msg": "", "data": rows}


def delete_business(f, files):
    b = business(f.get("product_id"))
    if not b or b["addedBy"] != f.get("user_id"):
        return {"success": "false", "msg": "Only the owner can delete this business"}
    if (user(f.get("user_id")) or {}).get("volunteer_type") == "Vol":
        return {"success": "false", "msg": "Volunteers cannot delete a business"}
    DATA["businesses"].remove(b)
    return {"success": "true", "msg": "Business deleted"}


def claim_business(f, files):
    b, u = business(f.get("product_id")), user(f.get("user_id"))
    if not b or not u or b["phone"] != u["phone"]:
        return {"success": "false", "msg": "Only the owner of this phone number can claim it"}
    b["addedBy"] = u["user_id"]
    return {"success": "true", "msg": "Business claimed"}


def report_business(f, files):
    if not business(f.get("product_id")) or not f.get("reason", "").strip():
        return {"success": "false", "msg": "Please give a reason"}
    DATA.setdefault("reports", []).append({k: f.get(k, "") for k in ("product_id", "user_id", "reason")})
    return {"success": "true", "msg": "Report sent to the admin"}


def job_categories(f, files):
    return {"success": "true", "msg": "", "data": DATA["job_categories"]}


def jobs_get(f, files):
    rows = [j for j in DATA["jobs"]
            if (f.get("flg") != "1" or j["jcatid"] == f.get("jcatid"))
            and (not f.get("bid") or j["bid"] == f.get("bid"))
            and (not f.get("userid") or j["userid"] == f.get("userid"))]
    if not rows:
        return {"success": "false", "msg": "No jobs found", "data": []}
    return {"success": "true", "msg": "", "data": [job_row(j) for j in rows]}


def jobs_post(f, files):
    missing = [k for k in ("bid", "jcatid", "tittle") if not f.get(k, "").strip()]
    if missing or not business(f.get("bid")):
        return {"success": "false", "msg": "Missing " + ", ".join(missing or ["business"])}
    keys = ("bid", "jcatid", "tittle", "descrip", "noofvacancy", "contact", "whataspp", "salary", "address",
            "city", "state", "pinCode", "userid", "lastdateapply")
    job = {k: f.get(k, "") for k in keys}
    job["jobid"] = next_id(DATA["jobs"], "jobid")
    DATA["jobs"].append(job)
    return {"success": "true", "msg": "Job posted successfully"}


ROUTES = {"product-category.php": product_category, "looking-for.php": looking_for,
          "recent-offers.php": recent_offers, "category-business.php": category_business,
          "place-detail.php": place_detail, "place-prt-id.php": place_gallery, "getState2020.php": states,
          "getDistrict.php": districts, "mobilesearch.php": mobile_search,
          "add-business19619.php": add_business, "update-business.php": update_business, "login.php": login,
          "my-business.php": my_business, "delete-business.php": delete_business,
          "claim-business.php": claim_business, "report-business.php": report_business,
          "Jobscat.php": job_categories, "Jobsget.php": jobs_get, "Jobspost.php": jobs_post}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.headers.get("Host", "-"), fmt % args))

    def send(self, code, body, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def fields(self):
        url = urlparse(self.path)
        f = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        files = {}
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        ctype = self.headers.get("Content-Type", "")
        if ctype.startswith("multipart/form-data"):
            msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
                b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                if part.get_filename() is not None:
                    files.setdefault(name, []).append((part.get_filename(), part.get_payload(decode=True)))
                else:
                    f[name] = part.get_payload(decode=True).decode("utf-8")
        elif body:
            f.update({k: v[0] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()})
        return url.path, f, files

    def handle_any(self):
        path, f, files = self.fields()
        if path.startswith("/upload/"):
            file = os.path.join(UPLOADS, os.path.basename(path))
            if os.path.isfile(file):
                ctype = "image/png" if file.endswith(".png") else "image/jpeg"
                return self.send(200, open(file, "rb").read(), ctype)
            return self.send(404, b"Not found", "text/plain")
        route = ROUTES.get(os.path.basename(path))
        if not route:
            return self.send(404, b"Not found", "text/plain")
        with LOCK:
            answer = route(f, files)
        self.send(200, json.dumps(answer).encode(), "application/json")

    do_GET = do_POST = handle_any


def serve(server):
    threading.Thread(target=server.serve_forever, daemon=True).start()


if __name__ == "__main__":
    os.makedirs(UPLOADS, exist_ok=True)
    for image in os.listdir(os.path.join(HERE, "images")):
        shutil.copy(os.path.join(HERE, "images", image), UPLOADS)
    serve(ThreadingHTTPServer(("127.0.0.1", 80), Handler))
    https = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(RUN, "server.pem"), os.path.join(RUN, "server.key"))
    https.socket = context.wrap_socket(https.socket, server_side=True)
    print("backend ready", flush=True)
    https.serve_forever()
