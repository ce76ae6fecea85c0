package app.log;

/**
 * Tagged log sink at four levels, fed by LogFacade.
 */
public interface LogSink {

    void debug(String tag, String content);

    void info(String tag, String content);

    void warn(String tag, String content);

    void error(String tag, String content);

}
