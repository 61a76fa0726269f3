/*
 * Static helpers that show one reused toast and reach default shared preferences. init must run
 * before getPreferences, and setContext must run before the first showToast. The toast keeps the
 * context it was first created with.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class Toaster {

    public static Context context;
    public static Context appContext;
    public static Toast toast;

    public static void init(Context context){
        Toaster.appContext = context.getApplicationContext();
    }

    public static void setContext(Context context){
        Toaster.context = context;
    }

    public static void showToast(String message){

        // Later calls reuse the first toast and change its text instead of creating another.
        if(toast==null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }else{
            toast.setText(message);
        }
        toast.show();
    }

    public static SharedPreferences getPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(Toaster.appContext);
    }

}
