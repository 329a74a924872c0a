/*
 * Response that wraps one sign-in summary: the outer object holds only an EbizSigninBean, which
 * carries the running days, today's rank and the sign date.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;

public class GetSignResp implements Serializable {
    private EbizSigninBean ebizSignin;

    public EbizSigninBean getEbizSignin() {
        return ebizSignin;
    }

    public void setEbizSignin(EbizSigninBean ebizSignin) {
        this.ebizSignin = ebizSignin;
    }

    /**
     * The nested type is static and Serializable too, so it can be serialized along with the outer
     * response; a field type that is not Serializable would make that fail.
     */
    public static class EbizSigninBean implements Serializable {
        private String runningDays;
        private String rankToday;
        /**
         * Held as a primitive long, so it reads 0, not null, when the data has no value.
         */
        private long signDate;

        public String getRunningDays() {
            return runningDays;
        }

        public void setRunningDays(String runningDays) {
            this.runningDays = runningDays;
        }

        public String getRankToday() {
            return rankToday;
        }

        public void setRankToday(String rankToday) {
            this.rankToday = rankToday;
        }

        public long getSignDate() {
            return signDate;
        }

        public void setSignDate(long signDate) {
            this.signDate = signDate;
        }
    }
}
