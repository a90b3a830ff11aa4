package MITI.util.text;

import java.util.ResourceBundle;

/**
 * A text with an id, a name and declared parameters. Each "{id}" in the text is filled with the
 * value set for the parameter of that id.
 */
public class ParameterizedTextLiteral {
   private String id;
   private String englishText;
   private String text;
   private TextLiteralParameter[] parameters;

   public ParameterizedTextLiteral(String id, String name, String text, TextLiteralParameter[] parameters) {
      this.id = id;
      this.englishText = text;
      this.text = text;
      this.parameters = parameters == null ? new TextLiteralParameter[0] : parameters;
   }

   public String getId() {
      return id;
   }

   public String getText() {
      return text;
   }

   /**
    * Gives the text with its placeholders unfilled.
    */
   public String toString() {
      return getText();
   }

   /**
    * Takes the localized text of this literal from the bundle, or the English text where the bundle
    * is null or has none for this id.
    */
   void localize(ResourceBundle localization) {
      if (localization != null && localization.containsKey(id))
         text = localization.getString(id);
      else
         text = englishText;
   }

   /**
    * Returns the holder of the parameter values, one for each declared parameter.
    */
   protected Object prepareForParameters() {
      return new String[parameters.length];
   }

   protected void setParameterValue(Object parameterValues, int index, String value) {
      ((String[]) parameterValues)[index] = value;
   }

   /**
    * Replaces "{id}" of each declared parameter with the value set at its index.
    */
   protected String createParametrizedText(Object parameterValues) {
      String[] values = (String[]) parameterValues;
      String result = getText();

      for (int i = 0; i < parameters.length; i++)
         result = result.replace("{" + parameters[i].getId() + "}", String.valueOf(values[i]));

      return result;
   }
}
