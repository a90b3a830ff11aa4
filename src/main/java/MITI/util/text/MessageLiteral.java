package MITI.util.text;

/**
 * A text literal that is logged as a message at its own level.
 */
public class MessageLiteral extends ParameterizedTextLiteral {
   private String level;

   public MessageLiteral(String id, String name, String text, TextLiteralParameter[] parameters, String level,
         PossibleCause[] causes) {
      super(id, name, text, parameters);
      this.level = level;
   }

   public String getLevel() {
      return level;
   }

   /**
    * The base code of the message is its id; a catalog prefixes it with its own name.
    */
   public String getGlobalCode() {
      return getId();
   }
}
