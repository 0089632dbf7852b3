/*
 * Reads the channel number and debug flag from memory, then from preferences by key, then from
 * defaults; setValue writes both places.
 */
package dorrolia.model;

import android.text.TextUtils;

import dorrolia.tool.StringPreferenceLoader;

public class Setting {
    private  String channelNo;
    private  Boolean debug;
    StringPreferenceLoader channelNoLoad= new StringPreferenceLoader("channelNo");
    StringPreferenceLoader debugLoad= new StringPreferenceLoader("debug");

    public  Setting(){
    }

    public String getChannelNo() {
        if(TextUtils.isEmpty(channelNo)){
            channelNo =channelNoLoad.load();
            if(TextUtils.isEmpty( channelNo)){
                // Used only when neither memory nor preferences hold a non-empty value; the result
                // is then cached.
                channelNo="3300000101";
            }
        }
        return channelNo;
    }


    public boolean isDebug() {
        if(debug==null){
            // Not cached; any stored value other than exactly "false", including none, means
            // debug.
            return !"false".equals(debugLoad.load());
        }else{
            return debug;
        }

    }


    public void setValue(boolean debug, String channelNo) {
        this.debug = debug;
        this.channelNo = channelNo;
        channelNoLoad.save(channelNo);
        debugLoad.save(""+debug);
    }


}
