/*
 * Tests RemoteFileProcessor against a MimbAgent that StandInMimbAgent serves in-process, whose
 * temporaries sit in this class's folder, so the server path left in a parameter's value can be
 * read and written directly with Files. Each test builds a BridgeParameterType from a local path,
 * calls preprocess, checks or changes the server copy as a bridge would, then calls postprocess
 * and checks the local result and that the server temporary is gone. All tests share one client
 * and agent, set up once.
 */
package MITI.client.mimb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import MITI.sf.agent.StandInMimbAgent;
import MITI.sf.client.axis.MimbClient;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.TypeType;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Stages parameters through the stand-in MimbAgent, whose server paths are on this machine.
 */
public class RemoteFileProcessorTest {
   /**
    * As a class rule the folder exists before startAgent runs, which needs it, and it is deleted
    * after the last test.
    */
   @ClassRule
   public static TemporaryFolder folder = new TemporaryFolder();
   private static MimbClient mimbClient;

   @BeforeClass
   public static void startAgent() throws Exception {
      // Port 0 lets the agent bind any free loopback port; start returns the port it actually got.
      int port = StandInMimbAgent.start(0, folder.newFolder("agent").toPath());
      mimbClient = new MimbClient(new URL("http://localhost:" + port + "/axis/services/Fileaccess"));
   }

   @Test
   public void readFileUploadsACopyThatPostprocessDeletes() throws Exception {
      // Files.write returns the path it wrote, so the local file is created and named in one step.
      Path local = Files.write(folder.newFolder().toPath().resolve("model.xml"), "<model/>".getBytes());
      BridgeParameterType parameter = new BridgeParameterType(local.toString());
      RemoteFileProcessor processor = new RemoteFileProcessor(OpenModeType.READ, TypeType.FILE, parameter);

      processor.preprocess(mimbClient);
      Path server = Paths.get(parameter.get_value());
      // preprocess keeps the local path in clientSpecifiedText and points the value at the server
      // copy.
      assertEquals(local.toString(), parameter.getClientSpecifiedText());
      // Without this, the content check below could pass by reading the original instead of an
      // upload.
      assertNotEquals(local, server);
      assertArrayEquals("<model/>".getBytes(), Files.readAllBytes(server));

      processor.postprocess(mimbClient);
      assertFalse(Files.exists(server));
      // Reading mode brings nothing back, so the local file keeps its content after postprocess.
      assertArrayEquals("<model/>".getBytes(), Files.readAllBytes(local));
   }

   @Test
   public void readDirectoryUploadsTheWholeTree() throws Exception {
      Path local = folder.newFolder().toPath();
      Files.write(local.resolve("a.txt"), "a".getBytes());
      // The nested file checks that subdirectories are recreated under the server temporary, not
      // flattened.
      Files.write(Files.createDirectory(local.resolve("sub")).resolve("b.txt"), "b".getBytes());
      BridgeParameterType parameter = new BridgeParameterType(local.toString());
      RemoteFileProcessor processor = new RemoteFileProcessor(OpenModeType.READ, TypeType.DIRECTORY, parameter);

      processor.preprocess(mimbClient);
      Path server = Paths.get(parameter.get_value());
      assertArrayEquals("a".getBytes(), Files.readAllBytes(server.resolve("a.txt")));
      assertArrayEquals("b".getBytes(), Files.readAllBytes(server.resolve("sub/b.txt")));

      processor.postprocess(mimbClient);
      assertFalse(Files.exists(server));
   }

   @Test
   public void writeBringsBackWhatTheBridgeWrote() throws Exception {
      // The local file does not exist yet; in WRITE mode nothing is uploaded, so the server file
      // starts empty.
      Path localFile = folder.getRoot().toPath().resolve("written.xml");
      BridgeParameterType file = new BridgeParameterType(localFile.toString());
      RemoteFileProcessor fileProcessor = new RemoteFileProcessor(OpenModeType.WRITE, TypeType.FILE, file);
      fileProcessor.preprocess(mimbClient);
      Path serverFile = Paths.get(file.get_value());
      assertEquals(0, Files.size(serverFile));
      Files.write(serverFile, "<out/>".getBytes());
      fileProcessor.postprocess(mimbClient);
      assertArrayEquals("<out/>".getBytes(), Files.readAllBytes(localFile));
      assertFalse(Files.exists(serverFile));

      // The missing parent folder makes the download in postprocess fail, since it writes without
      // creating folders; the server temporary must still be deleted.
      BridgeParameterType unwritable = new BridgeParameterType(localFile.resolveSibling("missing/out.xml").toString());
      RemoteFileProcessor failingProcessor = new RemoteFileProcessor(OpenModeType.WRITE, TypeType.FILE, unwritable);
      failingProcessor.preprocess(mimbClient);
      assertThrows(IOException.class, () -> failingProcessor.postprocess(mimbClient));
      assertFalse(Files.exists(Paths.get(unwritable.get_value())));

      // The local directory does not exist; postprocess creates it and its sub folder when
      // downloading.
      Path localDirectory = folder.getRoot().toPath().resolve("written");
      BridgeParameterType directory = new BridgeParameterType(localDirectory.toString());
      RemoteFileProcessor directoryProcessor = new RemoteFileProcessor(OpenModeType.WRITE, TypeType.DIRECTORY, directory);
      directoryProcessor.preprocess(mimbClient);
      Path serverDirectory = Paths.get(directory.get_value());
      assertEquals(0, serverDirectory.toFile().list().length);
      Files.write(Files.createDirectory(serverDirectory.resolve("sub")).resolve("c.txt"), "c".getBytes());
      directoryProcessor.postprocess(mimbClient);
      assertArrayEquals("c".getBytes(), Files.readAllBytes(localDirectory.resolve("sub/c.txt")));
      assertFalse(Files.exists(serverDirectory));
   }

   @Test
   public void readWriteSendsTheLocalPathInClientTextUpAndBringsTheChangeBack() throws Exception {
      Path local = Files.write(folder.newFolder().toPath().resolve("model.xml"), "v1".getBytes());
      // The value is empty, so the local path comes only from clientSpecifiedText, which staging
      // keeps because it is not empty.
      BridgeParameterType parameter = new BridgeParameterType("");
      parameter.setClientSpecifiedText(local.toString());
      RemoteFileProcessor processor = new RemoteFileProcessor(OpenModeType.READWRITE, TypeType.FILE, parameter);

      processor.preprocess(mimbClient);
      Path server = Paths.get(parameter.get_value());
      assertArrayEquals("v1".getBytes(), Files.readAllBytes(server));
      // The server copy is changed from v1 to v2, so postprocess must download it in READWRITE
      // mode.
      Files.write(server, "v2".getBytes());
      processor.postprocess(mimbClient);
      assertArrayEquals("v2".getBytes(), Files.readAllBytes(local));
      assertFalse(Files.exists(server));
   }

   @Test
   public void defaultModeAndUnknownTypeAreRefused() {
      BridgeParameterType parameter = new BridgeParameterType("model.xml");
      RemoteFileProcessor defaultMode = new RemoteFileProcessor(OpenModeType.DEFAULT, TypeType.FILE, parameter);
      assertThrows(IllegalStateException.class, () -> defaultMode.preprocess(mimbClient));
      assertThrows(IllegalStateException.class, () -> defaultMode.postprocess(mimbClient));

      RemoteFileProcessor noType = new RemoteFileProcessor(OpenModeType.READ, null, parameter);
      assertThrows(IllegalStateException.class, () -> noType.preprocess(mimbClient));
      assertThrows(IllegalStateException.class, () -> noType.postprocess(mimbClient));
      // The value is still the local path, so both calls refused before staging anything.
      assertEquals("model.xml", parameter.get_value());
   }
}
