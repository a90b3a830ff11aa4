package MITI.client.mimb;

import MITI.sf.client.axis.MimbClient;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.TypeType;

import java.net.URL;

/**
 * Stages one local file or directory on a MimbAgent, lets the person play the bridge at the server
 * path, then brings the result back. Arguments: agent URL, open mode, type, local path.
 */
public class RemoteFileProcessorExample {
   public static void main(String[] args) throws Exception {
      MimbClient mimbClient = new MimbClient(new URL(args[0]));
      BridgeParameterType parameter = new BridgeParameterType(args[3]);
      RemoteFileProcessor processor = new RemoteFileProcessor(OpenModeType.fromString(args[1]), TypeType.fromString(args[2]),
            parameter);

      processor.preprocess(mimbClient);
      System.out.println("Server path for the bridge: " + parameter.get_value());
      System.out.println("Read or write there, then press Enter.");
      System.in.read();
      processor.postprocess(mimbClient);
   }
}
