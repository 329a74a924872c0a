/*
 * Holds a two-level list: activity is a list of ActivityBean, and each ActivityBean holds its own
 * activity_List of ActivityListBean entries with four strings apiece. All three classes implement
 * Serializable and expose plain getters and setters with no checks, so an entry is reached as
 * getActivity().get(i).getActivity_List().get(j), with each step possibly null.
 */
package chen.anew.com.zhujiang.bean;

import java.io.Serializable;
import java.util.List;

public class GetActivityResp implements Serializable {
    private List<ActivityBean> activity;

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public void setActivity(List<ActivityBean> activity) {
        this.activity = activity;
    }

    public static class ActivityBean implements Serializable {
        /**
         * Defaults to null; a caller walking the nested lists meets null for any ActivityBean
         * whose list was never set.
         */
        private List<ActivityListBean> activity_List;

        public List<ActivityListBean> getActivity_List() {
            return activity_List;
        }

        public void setActivity_List(List<ActivityListBean> activity_List) {
            this.activity_List = activity_List;
        }

        public static class ActivityListBean implements Serializable {
            private String subheading;
            private String activityImage;
            /**
             * A string stored exactly as given; nothing here checks that it is a well-formed
             * address.
             */
            private String activity_url;
            private String status;

            public String getSubheading() {
                return subheading;
            }

            public void setSubheading(String subheading) {
                this.subheading = subheading;
            }

            public String getActivityImage() {
                return activityImage;
            }

            public void setActivityImage(String activityImage) {
                this.activityImage = activityImage;
            }

            public String getActivity_url() {
                return activity_url;
            }

            public void setActivity_url(String activity_url) {
                this.activity_url = activity_url;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
