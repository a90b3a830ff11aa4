package MITI.sf.agent;

import MITI.sf.client.axis.gen.CreateTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.CreateTemporaryFileRequest;
import MITI.sf.client.axis.gen.DeleteTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.DeleteTemporaryFileRequest;
import MITI.sf.client.axis.gen.FileaccessPortType;
import MITI.sf.client.axis.gen.ListFilesRequest;
import MITI.sf.client.axis.gen.ListFilesResponse;
import MITI.sf.client.axis.gen.ReadFileRequest;
import MITI.sf.client.axis.gen.TemporaryType;
import MITI.sf.client.axis.gen.WriteFileRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.util.Comparator;
import java.util.stream.Stream;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.deployment.wsdd.WSDDDocument;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.apache.axis.utils.XMLUtils;

/**
 * Stand-in for the MimbAgent server, file access part only, because the real server can't be had
 * here. It implements the generated port in Axis's SimpleAxisServer on a localhost port and keeps
 * its temporaries in a folder of this machine; a handle is the temporary's name in that folder.
 */
public class StandInMimbAgent implements FileaccessPortType {
   private static Path folder;

   /** File work on the server, failing with the IOException that is answered as a fault. */
   private interface FileWork<T> {
      T run() throws IOException;
   }

   private static <T> T run(FileWork<T> work) throws RemoteException {
      try {
         return work.run();
      } catch (IOException e) {
         throw new RemoteException("File access failed: " + e, e);
      }
   }

   private static TemporaryType describe(Path temporary) {
      return new TemporaryType(temporary.getFileName().toString(), temporary.toAbsolutePath().toString());
   }

   private static Path resolve(String handle, String relativePath) {
      return folder.resolve(handle).resolve(relativePath == null ? "" : relativePath);
   }

   /**
    * Lists the files under the path, deepest first, so that a directory follows its content.
    */
   private static Stream<Path> walk(Path path) throws IOException {
      return Files.walk(path).sorted(Comparator.reverseOrder());
   }

   public TemporaryType createTemporaryFile(CreateTemporaryFileRequest request) throws RemoteException {
      return run(() -> describe(Files.createTempFile(folder, "file", ".tmp")));
   }

   public TemporaryType createTemporaryDirectory(CreateTemporaryDirectoryRequest request) throws RemoteException {
      return run(() -> describe(Files.createTempDirectory(folder, "directory")));
   }

   public void writeFile(WriteFileRequest request) throws RemoteException {
      Path file = resolve(request.getHandle(), request.getPath());
      run(() -> {
         Files.createDirectories(file.getParent());
         return Files.write(file, request.getContent());
      });
   }

   public byte[] readFile(ReadFileRequest request) throws RemoteException {
      return run(() -> Files.readAllBytes(resolve(request.getHandle(), request.getPath())));
   }

   public ListFilesResponse listFiles(ListFilesRequest request) throws RemoteException {
      Path directory = resolve(request.getHandle(), null);
      return run(() -> {
         try (Stream<Path> files = walk(directory)) {
            return new ListFilesResponse(files.filter(Files::isRegularFile)
                  .map(file -> directory.relativize(file).toString().replace(File.separatorChar, '/')).toArray(String[]::new));
         }
      });
   }

   public void deleteTemporaryFile(DeleteTemporaryFileRequest request) throws RemoteException {
      run(() -> Files.deleteIfExists(resolve(request.getHandle(), null)));
   }

   public void deleteTemporaryDirectory(DeleteTemporaryDirectoryRequest request) throws RemoteException {
      run(() -> {
         try (Stream<Path> files = walk(resolve(request.getHandle(), null))) {
            return files.map(Path::toFile).allMatch(File::delete);
         }
      });
   }

   /**
    * Starts the agent on the localhost port, 0 for a free one, with its temporaries in the folder,
    * deployed with the descriptor that WSDL2Java wrote, and returns the port.
    */
   public static int start(int port, Path temporaries) throws Exception {
      folder = temporaries;
      SimpleAxisServer server = new SimpleAxisServer();
      server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));

      String wsdd = new String(StandInMimbAgent.class.getResourceAsStream("/MITI/sf/client/axis/gen/deploy.wsdd").readAllBytes(),
            StandardCharsets.UTF_8).replace("MITI.sf.client.axis.gen.FileaccessBindingImpl", StandInMimbAgent.class.getName());
      new WSDDDocument(XMLUtils.newDocument(new ByteArrayInputStream(wsdd.getBytes(StandardCharsets.UTF_8))))
            .deploy(((FileProvider) server.getAxisServer().getConfig()).getDeployment());
      server.start(true);
      return server.getServerSocket().getLocalPort();
   }

   /**
    * Serves on the port given as the argument until the process is stopped.
    */
   public static void main(String[] args) throws Exception {
      int port = start(Integer.parseInt(args[0]), Files.createTempDirectory("mimbagent"));
      System.out.println("Stand-in MimbAgent: http://localhost:" + port + "/axis/services/Fileaccess");
      Thread.currentThread().join();
   }
}
