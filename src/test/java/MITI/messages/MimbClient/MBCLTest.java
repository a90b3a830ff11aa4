/*
 * Checks the MBCL catalog: toString with arguments fills "{0}" and without them leaves it,
 * getMessage prefixes "[code] ", and log hands an event at the message's level to a given logger
 * or to the default MIRLogger on stdout. Also checks that loadLocalizations switches texts to the
 * default locale's bundle and back.
 */
package MITI.messages.MimbClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class MBCLTest {
   @Test
   public void textsAndMessagesFillTheirParameters() {
      assertEquals("Validation level: strict", MBCL.PARAM_DESCR_V.toString("strict"));
      assertEquals("Validation level: {0}", MBCL.PARAM_DESCR_V.toString());
      // The int argument 30 appears as "30" in the filled text.
      assertEquals("[MBCL_60] Unsupported wait timeout: 30", MBCL.UNSUPPORTED_WAIT.getMessage(30));
      assertEquals("[MBCL_62] Uploading file \"a.xml\" to remote MIMB server...", MBCL.UPLOADING_FILE.getMessage("a.xml"));
      assertEquals("[MBCL_66] Uploading completed.", MBCL.UPLOADING_COMPLETED.getMessage());
   }

   @Test
   public void messagesLogAtTheirLevelThroughGivenOrDefaultLogger() {
      List<LogEvent> events = new ArrayList<LogEvent>();
      Exception failure = new Exception("refused");
      // Overriding log collects the events instead of printing them.
      MBCL.CANT_CONNECT.log(new MIRLogger() {
         public void log(LogEvent event) {
            events.add(event);
         }
      }, failure, "http://localhost:1");

      assertEquals("FATAL", events.get(0).getLevel());
      assertEquals("MBCL_52", events.get(0).getCode());
      // The message has a second line, indented four spaces, after the first.
      assertTrue(events.get(0).getMessage().startsWith("Cannot connect to the remote MIMB server: http://localhost:1\n    Check"));
      assertSame(failure, events.get(0).getStackTrace());

      PrintStream stdout = System.out;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // Output is captured to check the default logger; the finally restores stdout even if a call
      // fails.
      System.setOut(new PrintStream(out, true));
      try {
         MBCL.DOWNLOADING_COMPLETED.log();
         MBCL.UNSUPPORTED_WAIT.log(new IllegalStateException("too late"), 30);
      } finally {
         System.setOut(stdout);
      }
      String[] lines = out.toString().split(System.lineSeparator());
      assertEquals("STATUS [MBCL_67] Downloading completed.", lines[0]);
      // The logged text has no "[code]" prefix; MIRLogger adds level and code itself, then the
      // stack trace starts on the next line.
      assertEquals("ERROR [MBCL_60] Unsupported wait timeout: 30", lines[1]);
      assertEquals("java.lang.IllegalStateException: too late", lines[2]);
   }

   @Test
   public void localizationReplacesTextsForTheDefaultLocaleOnly() {
      Locale locale = Locale.getDefault();
      // Bundles are looked up for the default locale, so changing it selects the French texts.
      Locale.setDefault(Locale.FRENCH);
      try {
         new MBCL().loadLocalizations();
         assertEquals("[MBCL_62] Envoi du fichier \"a.xml\" au serveur MIMB distant...", MBCL.UPLOADING_FILE.getMessage("a.xml"));
         // This literal has no French entry, so it keeps its English text.
         assertEquals("Uploading completed.", MBCL.UPLOADING_COMPLETED.toString());
      } finally {
         Locale.setDefault(locale);
         // Reloading under the original locale restores the texts that later tests expect.
         new MBCL().loadLocalizations();
      }
      assertEquals("[MBCL_62] Uploading file \"a.xml\" to remote MIMB server...", MBCL.UPLOADING_FILE.getMessage("a.xml"));
   }
}
