package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.FileaccessPortType;
import MITI.sf.client.axis.gen.MimbAgentLocator;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Client of one remote MimbAgent, made from the URL of its file access service.
 */
public class MimbClient {
   private URL agentUrl;

   public MimbClient(URL agentUrl) {
      this.agentUrl = agentUrl;
   }

   public FileaccessPortType getFileaccess() throws ServiceException {
      return new MimbAgentLocator().getFileaccess(agentUrl);
   }
}
