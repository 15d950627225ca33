/*
 * Holds app-wide state. On creation the Application instance registers itself with
 * CNDApplicationHelper so other code can reach it statically, and it keeps a current activity set
 * by callers. It also resolves resource ids by name against the app's package and loads a typeface
 * from the fontawesome-webfont.ttf asset. Both the package name and the typeface are loaded on
 * first use and then cached.
 */
package com.altenor.checkndial.application;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import com.altenor.checkndial.AppUtil;

public class CNDApplication extends Application {


    AppCompatActivity _activity;
    DrawerLayout __drawer;

    private String packageName;

    private Typeface _sTypeface;

    @Override
    public void onCreate() {
        super.onCreate();
        CNDApplicationHelper.setECApplication(this);

    }

    public AppCompatActivity getActivity() {
        return _activity;
    }

    public void setActivity(AppCompatActivity activity) {
        _activity = activity;
    }


    public int getResourceId(String name, String typePkg) {
        return getResourceId(name, typePkg, packageName());
    }

    public int getResourceId(String name, String typePkg, String pkg) {
        int result = 0;
        // An empty name returns 0 without a lookup; getIdentifier also returns 0 when nothing
        // matches.
        if (AppUtil.isNonEmptyStr(name)) {
            result = getResources().getIdentifier(name, typePkg, pkg);
        }
        return result;
    }

    public String packageName() {
        if (packageName == null) {
            PackageInfo info = packageInfo();
            // If the package info cannot be read, a fixed package name is used and cached instead.
            packageName = info != null ? info.packageName : "com.altenor.rkingmart";
        }
        return packageName;
    }

    public PackageInfo packageInfo() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    public Typeface getTypeface() {

        if (_sTypeface == null) {
            initIcons();
        }

        return _sTypeface;

    }

    public void initIcons() {

        _sTypeface = Typeface.createFromAsset(this.getAssets(),
                "fontawesome-webfont.ttf");


    }

    public DrawerLayout getDrawer() {
        return __drawer;
    }
}
