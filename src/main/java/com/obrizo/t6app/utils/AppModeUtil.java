/*
 * Reports whether the shared App.firmCode equals 4; any other value gives false.
 */
package com.obrizo.t6app.utils;

import com.obrizo.t6app.App;

public class AppModeUtil {
    public static boolean isModeFour(){
        if(App.firmCode == 4){
            return true;
        }
        return false;

    }

}
