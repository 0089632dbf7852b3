// Stand-in for the Zhejiang e-social-security SDK's ZjBiap: the addresses of the service's pages, all under the main address the app sets.
package cn.com.epsoft.zjessc.tools;

public class ZjBiap {

    private static final ZjBiap INSTANCE = new ZjBiap();
    private String mainUrl = "";

    public static ZjBiap getInstance() {
        return INSTANCE;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl == null ? "" : mainUrl;
    }

    public String getWorkerValidate() {
        return mainUrl + "/workerValidate";
    }

    public String getScanValidateUrl() {
        return mainUrl + "/scanValidate";
    }
}
