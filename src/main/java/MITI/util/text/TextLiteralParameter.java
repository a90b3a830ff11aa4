package MITI.util.text;

/**
 * Declares one parameter of a text literal. The literal's text refers to it as "{id}".
 */
public class TextLiteralParameter {
   private String id;

   public TextLiteralParameter(String id, String type, String description) {
      this.id = id;
   }

   public String getId() {
      return id;
   }
}
