package MITI.util.log;

/**
 * Logs events as lines on STDOUT.
 */
public class MIRLogger {
   private static final MIRLogger defaultLogger = new MIRLogger();

   public static MIRLogger getLogger() {
      return defaultLogger;
   }

   /**
    * Prints one line with the event's level, code and message, then its stack trace if it has one.
    */
   public void log(LogEvent event) {
      System.out.println(event.getLevel() + " [" + event.getCode() + "] " + event.getMessage());

      if (event.getStackTrace() != null)
         event.getStackTrace().printStackTrace(System.out);
   }
}
