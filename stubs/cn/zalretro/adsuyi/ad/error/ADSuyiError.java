// Stand-in for the ADSuyi mediation SDK core: an error reported to the app's listeners.
package cn.zalretro.adsuyi.ad.error;

public class ADSuyiError {

    private final int code;
    private final String error;

    public ADSuyiError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public static ADSuyiError createErrorDesc(String platform, String platformPosId, int code, String error) {
        return new ADSuyiError(code, "platform: " + platform + ", posId: " + platformPosId + ", " + error);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + ": " + error;
    }
}
