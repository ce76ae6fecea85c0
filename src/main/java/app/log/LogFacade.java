package app.log;

import com.bumptech.glide.manager.h_2;

import java.text.MessageFormat;

import util.StringUtil;

public class LogFacade {

    /**
     * Can be replaced at runtime. Setting it to null silences every LogFacade method, since each
     * one checks for null first.
     */
    public static LogSink logger = new h_2(4);

    public static void debug(String tag, String fmt, Object...args) {
        LogSink l = logger;
        if (l != null)
            l.debug(buildTag(tag), format(tag, fmt, args));
    }

    public static void info(String tag, String fmt, Object...args) {
        LogSink l = logger;
        if (l != null)
            l.info(buildTag(tag), format(tag, fmt, args));
    }

    public static void error(String tag, String fmt, Object...args) {
        LogSink l = logger;
        if (l != null)
            l.error(buildTag(tag), format(tag, fmt, args));
    }

    /**
     * Uses MessageFormat placeholders, so "id {0}" with 7 gives "id 7". Any failure returns the
     * literal "return default" instead of throwing.
     */
    public static String format(String tag, String fmt, Object...args) {
        try {
            return MessageFormat.format(fmt, args);
        }catch (Throwable t){
            t.getMessage();
            return "return default";
        }
    }

    public static String buildTag(String tag) {
        return StringUtil.concat("UCS-", tag);
    }

}
