/*
 * Groups shared constants into nested holder classes: an action name, JSON keys and values for
 * HTTP requests, and directory and file paths for saved data.
 */
package cn.velmeria.common.torvedor;

import java.util.Locale;

public class Constants {
    public static class Action {
        public static final String USER_ONLINE_STATE = "ACTION_USER_ONLINE_CHANGED";
    }

    public static class HttpJson {
        public static final String C_TYPE = "c_type";
        public static final String OP_TYPE = "op_type";
        public static final String USER_ID = "user_id";
        public static final String SESSION_ID = "session_id";
        public static final String LOGIN_AUTH_KEY = "authen_key";
        public static final String TASK_ID = "task_id";
        public static final String RESULT_CODE = "code";

        public static final int VALUE_C_TYPE = 1;

        public static final int RET_SUCCESS = 0;
    }

    public static class Dir {
        public static final String SAVED_LOVELETTER_SNAPSHOP = "/snapshot/loveletter";
        public static final String SAVED_HIGH_TIME_SNAPSHOT = "/snapshot/higt_time";

        public static final String CONFIG_TABLE_DIR = "/configtable";
        /**
         * Built once, when Dir is first loaded, from the default locale's language tag, so a later
         * locale change does not alter it; a default of en-US yields /configtables_en-US.xml.
         */
        public static final String CONFIG_TABLE_FILE = "/configtables_" + Locale.getDefault().toLanguageTag() + ".xml";
    }
}
