package MITI.util.log;

/**
 * One message to log, with its level, its code and optionally a stack trace.
 */
public class LogEvent {
   private String message;
   private String level;
   private String code;
   private Throwable stackTrace = null;

   public LogEvent(String message, String level, String code, Object context) {
      this.message = message;
      this.level = level;
      this.code = code;
   }

   public void setStackTrace(Throwable stackTrace) {
      this.stackTrace = stackTrace;
   }

   public String getMessage() {
      return message;
   }

   public String getLevel() {
      return level;
   }

   public String getCode() {
      return code;
   }

   public Throwable getStackTrace() {
      return stackTrace;
   }
}
