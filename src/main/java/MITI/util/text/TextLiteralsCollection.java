package MITI.util.text;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A catalog of text literals. Its localization data for a locale is the resource bundle named after
 * the catalog's package and document id, keyed by literal id.
 */
public abstract class TextLiteralsCollection {
   protected abstract String getDocumentId();

   protected abstract void listAllTextLiterals(Map textLiterals);

   /**
    * Gives each registered literal its text for the default locale, or its English text where no
    * localization data exists.
    */
   public void loadLocalizations() {
      ResourceBundle localization = null;

      try {
         localization = ResourceBundle.getBundle(getClass().getPackage().getName() + "." + getDocumentId());
      } catch (MissingResourceException e) {
         // No localization data: the English texts are kept.
      }

      Map textLiterals = new HashMap();
      listAllTextLiterals(textLiterals);

      for (Iterator i = textLiterals.values().iterator(); i.hasNext();)
         ((ParameterizedTextLiteral) i.next()).localize(localization);
   }
}
