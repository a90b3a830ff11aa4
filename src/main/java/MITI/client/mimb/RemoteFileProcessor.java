/*
 * Moves one bridge parameter's file or directory between this client and a remote MIMB server
 * around a bridge run. preprocess uploads the local content for READ and READWRITE, or for other
 * modes asks the server for an empty temporary, and keeps the handle the server returns.
 * postprocess downloads that temporary back for WRITE and READWRITE and then deletes it. Both
 * calls share the handle field, so preprocess must run first on the same instance.
 */
package MITI.client.mimb;

import MITI.messages.MimbClient.MBCL;
import MITI.sf.client.axis.MimbUtil;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.DeleteTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.DeleteTemporaryFileRequest;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.TypeType;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class RemoteFileProcessor {
   private OpenModeType openMode;
   /**
    * Server-side identifier of the uploaded or created temporary. It is null until preprocess
    * succeeds, and postprocess passes it unchanged to the download and delete calls.
    */
   private String handle = null;
   private TypeType parameterType;
   private BridgeParameterType parameter;

   public RemoteFileProcessor(OpenModeType openMode, TypeType parameterType, BridgeParameterType parameter) {
      this.openMode = openMode;
      this.parameterType = parameterType;
      this.parameter = parameter;
   }

   /**
    * Rejects DEFAULT mode, then picks the upload or temporary-creation call by mode and parameter
    * type. Only FILE and DIRECTORY types are accepted; any other type throws before any server
    * call.
    */
   public void preprocess(MITI.sf.client.axis.MimbClient mimbClient) throws RemoteException, ServiceException, IOException {
      if (OpenModeType.DEFAULT.equals(openMode))
         throw new IllegalStateException("Default mode must not be used in this context.");

      // The name shown in the status messages is the text the client typed. It falls back to the
      // parameter value when that text is null or empty.
      String fileOrDirectory = parameter.getClientSpecifiedText();

      if (fileOrDirectory == null || fileOrDirectory.length() == 0)
         fileOrDirectory = parameter.get_value();

      if (OpenModeType.READ.equals(openMode) || OpenModeType.READWRITE.equals(openMode)) {
         if (TypeType.FILE.equals(parameterType)) {
            MBCL.UPLOADING_FILE.log(fileOrDirectory);
            handle = MimbUtil.uploadFile(mimbClient, parameter);
         } else if (TypeType.DIRECTORY.equals(parameterType)) {
            MBCL.UPLOADING_DIRECTORY.log(fileOrDirectory);
            handle = MimbUtil.uploadDirectory(mimbClient, parameter);
         } else {
            throw new IllegalStateException("Unexpected option type: " + parameterType);
         }

         MBCL.UPLOADING_COMPLETED.log();
      } else {
         if (TypeType.FILE.equals(parameterType)) {
            MBCL.DOWNLOADING_FILE.log(fileOrDirectory);
            handle = MimbUtil.createTempFile(mimbClient, parameter);
         } else if (TypeType.DIRECTORY.equals(parameterType)) {
            MBCL.DOWNLOADING_DIRECTORY.log(fileOrDirectory);
            handle = MimbUtil.createTempDir(mimbClient, parameter);
         } else {
            throw new IllegalStateException("Unexpected option type: " + parameterType);
         }

         MBCL.DOWNLOADING_COMPLETED.log();
      }
   }

   /**
    * Must follow preprocess on this instance. Only WRITE and READWRITE download; in READ mode the
    * try body does nothing and only the cleanup in the finally block runs.
    */
   public void postprocess(MITI.sf.client.axis.MimbClient mimbClient) throws ServiceException, IOException {
      if (OpenModeType.DEFAULT.equals(openMode))
         throw new IllegalStateException("Default mode must not be used in this context.");

      String fileOrDirectory = parameter.getClientSpecifiedText();

      if (fileOrDirectory == null || fileOrDirectory.length() == 0)
         fileOrDirectory = parameter.get_value();

      try {
         if (OpenModeType.WRITE.equals(openMode) || OpenModeType.READWRITE.equals(openMode)) {
            if (TypeType.FILE.equals(parameterType)) {
               MBCL.DOWNLOADING_FILE.log(fileOrDirectory);
               // The local destination is the client-specified text itself, without the fallback
               // used for the log message above.
               MimbUtil.downloadFile(mimbClient, parameter.getClientSpecifiedText(), handle);
            } else if (TypeType.DIRECTORY.equals(parameterType)) {
               MBCL.DOWNLOADING_DIRECTORY.log(fileOrDirectory);
               MimbUtil.downloadDirectory(mimbClient, parameter.getClientSpecifiedText(), handle);
            } else {
               throw new IllegalStateException("Unexpected option type: " + parameterType);
            }

            MBCL.DOWNLOADING_COMPLETED.log();
         }
      } finally {
         // The temporary is deleted in every mode, also when the download fails, and only after it has ended.
         if (TypeType.FILE.equals(parameterType)) {
            mimbClient.getFileaccess().deleteTemporaryFile(new DeleteTemporaryFileRequest(handle));
         } else if (TypeType.DIRECTORY.equals(parameterType)) {
            mimbClient.getFileaccess().deleteTemporaryDirectory(new DeleteTemporaryDirectoryRequest(handle));
         } else {
            // An exception thrown from this finally block replaces any exception already leaving
            // the try block.
            throw new IllegalStateException("Unexpected option type: " + parameterType);
         }
      }
   }
}
