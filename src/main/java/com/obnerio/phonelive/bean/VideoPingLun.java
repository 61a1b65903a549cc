package com.obnerio.phonelive.bean;

/**
 * The reward a comment earned; event_exe is JSON text of an EventExeBean.
 */
public class VideoPingLun {

    private String event_exe;

    public String getEvent_exe() {
        return event_exe;
    }

    public void setEvent_exe(String event_exe) {
        this.event_exe = event_exe;
    }

    public static class EventExeBean {

        private int error;
        private EventInfoBean event_info;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public EventInfoBean getEvent_info() {
            return event_info;
        }

        public void setEvent_info(EventInfoBean event_info) {
            this.event_info = event_info;
        }

        public static class EventInfoBean {

            private int event_num;

            public int getEvent_num() {
                return event_num;
            }

            public void setEvent_num(int event_num) {
                this.event_num = event_num;
            }
        }
    }
}
