/*
 * Defines the client's user-facing texts and log messages as constants. Each constant is built
 * from an id, a name, an English template and, where needed, one typed parameter slot. Plain texts
 * such as help-screen lines only render, while messages also carry a severity level and write
 * themselves to a logger. All log overloads of a message class funnel into one method that builds
 * a LogEvent; the short overloads use the default MIRLogger, as RemoteFileProcessor does for its
 * status messages. A static block loads localization data once the constants exist, and
 * listAllTextLiterals exposes every constant in a map keyed by id.
 */
package MITI.messages.MimbClient;

import java.util.Map;

/**
 * Extends the shared text-collection base. The inner classes below differ only in how many
 * parameters they take and of which type, so each constant's declared type fixes the signature of
 * its toString and log calls.
 */
public class MBCL extends MITI.util.text.TextLiteralsCollection
{
    /**
     * Parameterless text with no level, used for the help-screen titles and option descriptions,
     * which are rendered but never logged.
     */
    public static class TextInstance extends MITI.util.text.ParameterizedTextLiteral
    {
        public TextInstance(String id, String name, String text,
        	MITI.util.text.TextLiteralParameter[] parameters)
        {
            super(id, name, text, parameters);
        }

        /**
         * Returns the literal's text from the base class. It is final, so no subclass can change
         * how it renders.
         */
        public final String toString() 
        {
            return getText();    
        }
    }
    /**
     * Text with one String parameter, used by PARAM_DESCR_V, whose template holds the {0} slot
     * that p0 fills.
     */
    public static class TextInstance_String extends MITI.util.text.ParameterizedTextLiteral
    {
        public TextInstance_String(String id, String name, String text,
        	MITI.util.text.TextLiteralParameter[] parameters)
        {
            super(id, name, text, parameters);
        }

        /**
         * Obtains a holder from prepareForParameters, sets slot 0 to p0 and lets
         * createParametrizedText format the result, so one constant can render many different
         * values.
         */
        public final String toString(String p0) 
        {
            Object p = prepareForParameters();
            setParameterValue(p, 0, p0);
            return createParametrizedText(p);    
        }
	}
   /**
    * Parameterless message with a severity level. Its log overloads differ only in whether a
    * logger and a throwable are supplied.
    */
   public static class MessageInstance extends MITI.util.text.MessageLiteral
   {
        public MessageInstance(String id, String name, String text,
        	 MITI.util.text.TextLiteralParameter[] parameters,
        	 String level,
        	 MITI.util.text.PossibleCause[] causes)
        {
            super(id, name, text, parameters, level, causes);
        }

        /**
         * Prefixes the base class's code with MBCL_. The prefixed form is what log events and
         * getMessage carry.
         */
        public String getGlobalCode()
        {
            return "MBCL_" + super.getGlobalCode();
        }

        public final String toString() 
        {
            return getText();    
        }

        /**
         * The single point that writes this message. The rendered text, the level given at
         * construction and the prefixed code go into one LogEvent; a null throwable leaves the
         * event without a stack trace.
         */
        public final void log(
			MITI.util.log.MIRLogger logger, Throwable e)
        {
            String message = toString();
            MITI.util.log.LogEvent event = new MITI.util.log.LogEvent(message, getLevel(), getGlobalCode(), null);
            if (e != null)
            {
                event.setStackTrace(e);
            }
            logger.log(event);
        }

        /**
         * Shortcut that logs to the default MIRLogger with no throwable, as RemoteFileProcessor
         * does for UPLOADING_COMPLETED and DOWNLOADING_COMPLETED.
         */
        public final void log() 
        {
            log(MITI.util.log.MIRLogger.getLogger(), null);    
        }

        public final void log(MITI.util.log.MIRLogger logger) 
        {
            log(logger, null);    
        }

        /**
         * Logs to the default MIRLogger and attaches the stack trace of e when e is not null.
         */
        public final void log(Throwable e) 
        {
            log(MITI.util.log.MIRLogger.getLogger(), e);    
        }

        /**
         * Builds the code-tagged form: the code in square brackets, a space, then the text. It
         * serves callers that show the message themselves instead of logging it.
         */
        public final String getMessage() 
        {
            return "["+getGlobalCode()+"] "+toString();
        }
   }

   /**
    * Message with one String parameter; every render and log call must pass p0. Most error and
    * status messages below use this type.
    */
   public static class MessageInstance_String extends MITI.util.text.MessageLiteral
   {
        public MessageInstance_String(String id, String name, String text,
        	 MITI.util.text.TextLiteralParameter[] parameters,
        	 String level,
        	 MITI.util.text.PossibleCause[] causes)
        {
            super(id, name, text, parameters, level, causes);
        }

        public String getGlobalCode()
        {
            return "MBCL_" + super.getGlobalCode();
        }

        /**
         * Each call obtains a holder, sets slot 0 to p0 and formats. p0 is passed on here without
         * any null check.
         */
        public final String toString(String p0) 
        {
            Object p = prepareForParameters();
            setParameterValue(p, 0, p0);
            return createParametrizedText(p);    
        }
        /**
         * Renders with p0 first, so the logged text contains the value, then builds and sends the
         * event the same way as the parameterless variant.
         */
        public final void log(
			MITI.util.log.MIRLogger logger, Throwable e,
				String p0)
        {
            String message = toString(p0);
            MITI.util.log.LogEvent event = new MITI.util.log.LogEvent(message, getLevel(), getGlobalCode(), null);
            if (e != null)
            {
                event.setStackTrace(e);
            }
            logger.log(event);
        }

        /**
         * Used by RemoteFileProcessor with the file or directory name; logs to the default
         * MIRLogger with no throwable.
         */
        public final void log(
            String p0) 
        {
            log(MITI.util.log.MIRLogger.getLogger(), null, p0);    
        }

        public final void log(MITI.util.log.MIRLogger logger,
            String p0) 
        {
            log(logger, null, p0);    
        }

        public final void log(Throwable e,
            String p0) 
        {
            log(MITI.util.log.MIRLogger.getLogger(), e, p0);    
        }

        /**
         * Same bracketed-code form as the parameterless variant, with p0 substituted into the
         * text.
         */
        public final String getMessage(String p0) 
        {
            return "["+getGlobalCode()+"] "+toString(p0);
        }
	}

   /**
    * Message with one int parameter, used only by UNSUPPORTED_WAIT, whose parameter is declared
    * with type int.
    */
   public static class MessageInstance_int extends MITI.util.text.MessageLiteral
   {
        public MessageInstance_int(String id, String name, String text,
        	 MITI.util.text.TextLiteralParameter[] parameters,
        	 String level,
        	 MITI.util.text.PossibleCause[] causes)
        {
            super(id, name, text, parameters, level, causes);
        }

        public String getGlobalCode()
        {
            return "MBCL_" + super.getGlobalCode();
        }

        public final String toString(int p0) 
        {
            Object p = prepareForParameters();
            // The int is turned into its decimal string before it is stored, so the formatter only
            // ever gets strings; for example 30 becomes "30" and -1 becomes "-1".
            setParameterValue(p, 0, Integer.toString(p0));
            return createParametrizedText(p);    
        }
        /**
         * Builds the event the same way as the String variant, after rendering the number into the
         * text.
         */
        public final void log(
			MITI.util.log.MIRLogger logger, Throwable e,
				int p0)
        {
            String message = toString(p0);
            MITI.util.log.LogEvent event = new MITI.util.log.LogEvent(message, getLevel(), getGlobalCode(), null);
            if (e != null)
            {
                event.setStackTrace(e);
            }
            logger.log(event);
        }

        public final void log(
            int p0) 
        {
            log(MITI.util.log.MIRLogger.getLogger(), null, p0);    
        }

        public final void log(MITI.util.log.MIRLogger logger,
            int p0) 
        {
            log(logger, null, p0);    
        }

        public final void log(Throwable e,
            int p0) 
        {
            log(MITI.util.log.MIRLogger.getLogger(), e, p0);    
        }

        /**
         * Bracketed code plus the text with the number substituted.
         */
        public final String getMessage(int p0) 
        {
            return "["+getGlobalCode()+"] "+toString(p0);
        }
	}

    /**
     * Same letters that the message classes' getGlobalCode puts, followed by an underscore, in
     * front of every code.
     */
    public static final String PREFIX = "MBCL";

    /**
     * Identifier of this collection, handed to the base class through this override.
     */
    protected String getDocumentId()
    {
        return "MimbClient";
    }
    /**
     * Each constant's id is a distinct string within the collection and serves as its map key in
     * listAllTextLiterals. A reused id would make one constant replace another there.
     */
    public static final TextInstance TITLE1 = new TextInstance(
        "1",
        "TITLE1",
        "MIMB execution tool.",
        null);
    public static final TextInstance TITLE2 = new TextInstance(
        "2",
        "TITLE2",
        "Use with options:",
        null);
    public static final TextInstance PARAM_DESCR_H = new TextInstance(
        "3",
        "PARAM_DESCR_H",
        "Show help screen.",
        null);
    public static final TextInstance PARAM_DESCR_IU = new TextInstance(
        "4",
        "PARAM_DESCR_IU",
        "Set remote MimbAgent URL for import operation.",
        null);
    public static final TextInstance PARAM_DESCR_HP = new TextInstance(
        "5",
        "PARAM_DESCR_HP",
        "Set MIMB installation path.",
        null);
    public static final TextInstance PARAM_DESCR_I = new TextInstance(
        "6",
        "PARAM_DESCR_I",
        "Import bridge ID.",
        null);
    public static final TextInstance PARAM_DESCR_EU = new TextInstance(
        "7",
        "PARAM_DESCR_EU",
        "Set remote MimbAgent URL for export operation.",
        null);
    public static final TextInstance PARAM_DESCR_E = new TextInstance(
        "8",
        "PARAM_DESCR_E",
        "Export bridge ID.",
        null);
    public static final TextInstance PARAM_DESCR_ILF = new TextInstance(
            "9",
            "PARAM_DESCR_ILF",
            "Interpret import file paths in bridge options as local files and upload them to the import server.",
            null);
	/**
	 * The only text that takes a parameter. Its single TextLiteralParameter entry, with id "0" and
	 * type String, matches the {0} in the template.
	 */
	public static final TextInstance_String PARAM_DESCR_V = new TextInstance_String(
        "10",
        "PARAM_DESCR_V",
        "Validation level: {0}",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        });
    public static final TextInstance PARAM_DESCR_L = new TextInstance(
        "11",
        "PARAM_DESCR_L",
        "Log file. By default uses STDOUT.",
        null);
    public static final TextInstance PARAM_DESCR_W = new TextInstance(
        "12",
        "PARAM_DESCR_W",
        "Max wait for MIMB process to complete in seconds. No limit by default.",
        null);
    public static final TextInstance PARAM_DESCR_O = new TextInstance(
        "13",
        "PARAM_DESCR_O",
        "Import bridge parameters.",
        null);
    public static final TextInstance PARAM_DESCR_P = new TextInstance(
        "14",
        "PARAM_DESCR_P",
        "Export bridge parameters.",
        null);
    /**
     * Messages from here on carry a level string; FATAL, ERROR and STATUS are the values used in
     * this collection, and the causes array is null for every one of them.
     */
    public static final MessageInstance_String EXECUTION_FAILED = new MessageInstance_String(
        "50",
        "EXECUTION_FAILED",
        "MIMB execution failed with error code: {0}",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "FATAL",
        null);
    public static final MessageInstance_String SERVICE_FAILED = new MessageInstance_String(
        "51",
        "SERVICE_FAILED",
        "MIMB service failed with error: {0}",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "FATAL",
        null);
    /**
     * The template spans two lines through an embedded newline, so the logged text puts an
     * indented hint on its own line after the connection detail.
     */
    public static final MessageInstance_String CANT_CONNECT = new MessageInstance_String(
        "52",
        "CANT_CONNECT",
        "Cannot connect to the remote MIMB server: {0}\n" +
"    Check if remote server is running and is accessible from this machine over the network.",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "FATAL",
        null);
    public static final MessageInstance_String COMMUNICATION_ERROR = new MessageInstance_String(
        "53",
        "COMMUNICATION_ERROR",
        "Communication error: {0}",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "FATAL",
        null);
    public static final MessageInstance_String GENERAL_FAILURE = new MessageInstance_String(
        "55",
        "GENERAL_FAILURE",
        "General failure: {0}",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "FATAL",
        null);
    public static final MessageInstance_String INVALID_PARAM_FORMAT = new MessageInstance_String(
        "56",
        "INVALID_PARAM_FORMAT",
        "Invalid parameter format: {0}",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "ERROR",
        null);
    public static final MessageInstance_String UNSUPPORTED_VALIDATION_LEVEL = new MessageInstance_String(
        "57",
        "UNSUPPORTED_VALIDATION_LEVEL",
        "Unsupported validation level: {0}",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "ERROR",
        null);
    public static final MessageInstance_String CANT_CREATE_LOG = new MessageInstance_String(
        "58",
        "CANT_CREATE_LOG",
        "Cannot initialize log file: {0}",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "ERROR",
        null);
    public static final MessageInstance_String INVALID_WAIT = new MessageInstance_String(
        "59",
        "INVALID_WAIT",
        "Invalid wait timeout: {0}",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "ERROR",
        null);
    /**
     * The parameter type is int, matching MessageInstance_int, so callers pass the timeout number
     * rather than its text.
     */
    public static final MessageInstance_int UNSUPPORTED_WAIT = new MessageInstance_int(
        "60",
        "UNSUPPORTED_WAIT",
        "Unsupported wait timeout: {0}",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "int",
                "")
        },
        "ERROR",
        null);
    public static final TextInstance PARAM_DESCR_ELF = new TextInstance(
        "61",
        "PARAM_DESCR_ELF",
        "Interpret export file paths in bridge options as local files and download them from the export server.",
        null);
    /**
     * The STATUS messages from here to DOWNLOADING_COMPLETED are the ones RemoteFileProcessor logs
     * around uploads and downloads. The quotes around {0} are escaped inside the Java string so
     * they appear in the output.
     */
    public static final MessageInstance_String UPLOADING_FILE = new MessageInstance_String(
        "62",
        "UPLOADING_FILE",
        "Uploading file \"{0}\" to remote MIMB server...",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "STATUS",
        null);
    public static final MessageInstance_String UPLOADING_DIRECTORY = new MessageInstance_String(
        "63",
        "UPLOADING_DIRECTORY",
        "Uploading directory \"{0}\" to remote MIMB server...",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "STATUS",
        null);
    public static final MessageInstance_String DOWNLOADING_FILE = new MessageInstance_String(
        "64",
        "DOWNLOADING_FILE",
        "Downloading file \"{0}\" from remote MIMB server...",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "STATUS",
        null);
    public static final MessageInstance_String DOWNLOADING_DIRECTORY = new MessageInstance_String(
        "65",
        "DOWNLOADING_DIRECTORY",
        "Downloading directory \"{0}\" from remote MIMB server...",
        new MITI.util.text.TextLiteralParameter[]
        {
            new MITI.util.text.TextLiteralParameter(
                "0",
                "String",
                "")
        },
        "STATUS",
        null);
    /**
     * No parameters array, since the plain MessageInstance takes no value.
     */
    public static final MessageInstance UPLOADING_COMPLETED = new MessageInstance(
        "66",
        "UPLOADING_COMPLETED",
        "Uploading completed.",
        null,
        "STATUS",
        null);
    public static final MessageInstance DOWNLOADING_COMPLETED = new MessageInstance(
        "67",
        "DOWNLOADING_COMPLETED",
        "Downloading completed.",
        null,
        "STATUS",
        null);
    /**
     * FATAL message without parameters, so it is logged through the parameterless overloads.
     */
    public static final MessageInstance MIMB_HOME_PATH_NOT_SET = new MessageInstance(
        "68",
        "MIMB_HOME_PATH_NOT_SET",
        "MIMB installation path is not set.",
        null,
        "FATAL",
        null);

    /**
     * Must stay after every constant. Static initialization runs in textual order, so when this
     * block runs all the fields above are already assigned and are non-null when loadLocalizations
     * reads them.
     */
    static
    {
        // Construct to force load localization data.
        new MBCL().loadLocalizations();
    }

    /**
     * Fills the caller's map with every constant, keyed by its id. All ids are distinct, so each
     * of the 32 constants becomes its own entry and none is overwritten.
     */
    protected void listAllTextLiterals(Map textLiterals)
    {
        textLiterals.put(TITLE1.getId(), TITLE1);
        textLiterals.put(TITLE2.getId(), TITLE2);
        textLiterals.put(PARAM_DESCR_H.getId(), PARAM_DESCR_H);
        textLiterals.put(PARAM_DESCR_IU.getId(), PARAM_DESCR_IU);
        textLiterals.put(PARAM_DESCR_HP.getId(), PARAM_DESCR_HP);
        textLiterals.put(PARAM_DESCR_I.getId(), PARAM_DESCR_I);
        textLiterals.put(PARAM_DESCR_EU.getId(), PARAM_DESCR_EU);
        textLiterals.put(PARAM_DESCR_E.getId(), PARAM_DESCR_E);
        textLiterals.put(PARAM_DESCR_ILF.getId(), PARAM_DESCR_ILF);
        textLiterals.put(PARAM_DESCR_V.getId(), PARAM_DESCR_V);
        textLiterals.put(PARAM_DESCR_L.getId(), PARAM_DESCR_L);
        textLiterals.put(PARAM_DESCR_W.getId(), PARAM_DESCR_W);
        textLiterals.put(PARAM_DESCR_O.getId(), PARAM_DESCR_O);
        textLiterals.put(PARAM_DESCR_P.getId(), PARAM_DESCR_P);
        textLiterals.put(EXECUTION_FAILED.getId(), EXECUTION_FAILED);
        textLiterals.put(SERVICE_FAILED.getId(), SERVICE_FAILED);
        textLiterals.put(CANT_CONNECT.getId(), CANT_CONNECT);
        textLiterals.put(COMMUNICATION_ERROR.getId(), COMMUNICATION_ERROR);
        textLiterals.put(GENERAL_FAILURE.getId(), GENERAL_FAILURE);        
        textLiterals.put(INVALID_PARAM_FORMAT.getId(), INVALID_PARAM_FORMAT);
        textLiterals.put(UNSUPPORTED_VALIDATION_LEVEL.getId(), UNSUPPORTED_VALIDATION_LEVEL);
        textLiterals.put(CANT_CREATE_LOG.getId(), CANT_CREATE_LOG);
        textLiterals.put(INVALID_WAIT.getId(), INVALID_WAIT);
        textLiterals.put(UNSUPPORTED_WAIT.getId(), UNSUPPORTED_WAIT);
        textLiterals.put(PARAM_DESCR_ELF.getId(), PARAM_DESCR_ELF);
        textLiterals.put(UPLOADING_FILE.getId(), UPLOADING_FILE);
        textLiterals.put(UPLOADING_DIRECTORY.getId(), UPLOADING_DIRECTORY);
        textLiterals.put(DOWNLOADING_FILE.getId(), DOWNLOADING_FILE);
        textLiterals.put(DOWNLOADING_DIRECTORY.getId(), DOWNLOADING_DIRECTORY);
        textLiterals.put(UPLOADING_COMPLETED.getId(), UPLOADING_COMPLETED);
        textLiterals.put(DOWNLOADING_COMPLETED.getId(), DOWNLOADING_COMPLETED);
        // A new constant must also get a line here, or it is left out of the map the caller
        // receives.
        textLiterals.put(MIMB_HOME_PATH_NOT_SET.getId(), MIMB_HOME_PATH_NOT_SET);
    }
}
