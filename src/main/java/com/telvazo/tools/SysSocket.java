/*
 * Socket support subclass whose constructor fills the shared static address, port and timeout from
 * Resource, then passes them to setAddr.
 */
package com.telvazo.tools;

import com.kanq.cops.support.SocketSupport;

public class SysSocket extends SocketSupport {
	
	public static String m_sAddr = "";
	public static int 	 m_nPort = 0;
	public static int	 m_nTime = 0;
	
	public SysSocket() {
		// The Resource lookup runs only while the address is empty or the port is zero. serverPort
		// and timeOut must parse as integers, or NumberFormatException is thrown.
		if(m_sAddr.equals("") || m_nPort == 0) {
			m_sAddr = Resource.getValue("serverIP");
			m_nPort = Integer.parseInt(Resource.getValue("serverPort"));
			m_nTime = Integer.parseInt(Resource.getValue("timeOut"));
			setAddr(m_sAddr, m_nPort, m_nTime);
		}
	}

}
