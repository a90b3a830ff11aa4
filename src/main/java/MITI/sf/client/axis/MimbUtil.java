package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.CreateTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.CreateTemporaryFileRequest;
import MITI.sf.client.axis.gen.FileaccessPortType;
import MITI.sf.client.axis.gen.ListFilesRequest;
import MITI.sf.client.axis.gen.ReadFileRequest;
import MITI.sf.client.axis.gen.TemporaryType;
import MITI.sf.client.axis.gen.WriteFileRequest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.stream.Stream;

import javax.xml.rpc.ServiceException;

/**
 * Moves bridge parameter files and directories between this machine and temporaries on a MimbAgent.
 * A staged parameter keeps its local path in clientSpecifiedText, and its value becomes the server
 * path of the temporary, which is what the bridge uses.
 */
public class MimbUtil {
   public static String uploadFile(MimbClient mimbClient, BridgeParameterType parameter) throws ServiceException, IOException {
      String handle = createTempFile(mimbClient, parameter);
      byte[] content = Files.readAllBytes(Paths.get(parameter.getClientSpecifiedText()));
      mimbClient.getFileaccess().writeFile(new WriteFileRequest(handle, "", content));
      return handle;
   }

   /**
    * Uploads every file of the local tree under its path relative to the directory.
    */
   public static String uploadDirectory(MimbClient mimbClient, BridgeParameterType parameter) throws ServiceException, IOException {
      String handle = createTempDir(mimbClient, parameter);
      FileaccessPortType fileaccess = mimbClient.getFileaccess();
      Path directory = Paths.get(parameter.getClientSpecifiedText());

      try (Stream<Path> files = Files.walk(directory)) {
         for (Iterator<Path> i = files.filter(Files::isRegularFile).iterator(); i.hasNext();) {
            Path file = i.next();
            String relativePath = directory.relativize(file).toString().replace(File.separatorChar, '/');
            fileaccess.writeFile(new WriteFileRequest(handle, relativePath, Files.readAllBytes(file)));
         }
      }
      return handle;
   }

   public static String createTempFile(MimbClient mimbClient, BridgeParameterType parameter) throws ServiceException, IOException {
      return stage(parameter, mimbClient.getFileaccess().createTemporaryFile(new CreateTemporaryFileRequest()));
   }

   public static String createTempDir(MimbClient mimbClient, BridgeParameterType parameter) throws ServiceException, IOException {
      return stage(parameter, mimbClient.getFileaccess().createTemporaryDirectory(new CreateTemporaryDirectoryRequest()));
   }

   public static void downloadFile(MimbClient mimbClient, String localPath, String handle) throws ServiceException, IOException {
      Files.write(Paths.get(localPath), mimbClient.getFileaccess().readFile(new ReadFileRequest(handle, "")));
   }

   /**
    * Writes every file of the server temporary under the local directory, creating its folders.
    */
   public static void downloadDirectory(MimbClient mimbClient, String localPath, String handle) throws ServiceException, IOException {
      FileaccessPortType fileaccess = mimbClient.getFileaccess();
      String[] relativePaths = fileaccess.listFiles(new ListFilesRequest(handle)).getPath();
      Files.createDirectories(Paths.get(localPath));

      for (int i = 0; relativePaths != null && i < relativePaths.length; i++) {
         Path file = Paths.get(localPath, relativePaths[i]);
         Files.createDirectories(file.getParent());
         Files.write(file, fileaccess.readFile(new ReadFileRequest(handle, relativePaths[i])));
      }
   }

   /**
    * Keeps the local path in clientSpecifiedText, or the value where that is empty, and points the
    * value at the temporary's server path.
    */
   private static String stage(BridgeParameterType parameter, TemporaryType temporary) {
      String localPath = parameter.getClientSpecifiedText();

      if (localPath == null || localPath.length() == 0)
         parameter.setClientSpecifiedText(parameter.get_value());

      parameter.set_value(temporary.getPath());
      return temporary.getHandle();
   }
}
