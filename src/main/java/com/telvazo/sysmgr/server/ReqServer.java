package com.telvazo.sysmgr.server;

import com.kanq.cops.iface.SvrResult;
import com.kanq.cops.support.RequestSupport;
import com.telvazo.tools.SysSocket;

/**
 * 服务调用类
 */
public class ReqServer {

	/**
	 * 数据交换接口，返回内容前8位为结果类型
	 * 
	 * @param inXml 传入参数
	 * @return 查询结果
	 */
	public static SvrResult getDataResult(String inXml){
		SvrResult oData = new SvrResult();
		SysSocket socket = new SysSocket();
		String sData = socket.sendData(inXml);
		// The first 8 characters are the numeric type and index 8 is skipped; a reply shorter than
		// 9 characters throws.
		oData.m_nType = Integer.parseInt(sData.substring(0,8));
		oData.m_sData = sData.substring(9,sData.length());
		return oData;
	}

	/**
	 * 数据交换接口
	 * 
	 * @param inXml 传入参数
	 * @return 查询结果
	 */
	public static SvrResult getDataString(String inXml){
		SvrResult oData = new SvrResult();
		SysSocket socket = new SysSocket();
		// The whole reply is kept and m_nType is not set.
		oData.m_sData = socket.sendData(inXml);
		return oData;
	}

	/**
	 * 
	 * @param sType POST或GET方式
	 * @param sAddr 请求地址
	 * @param sXmli 请求XML
	 */
	public static SvrResult getDataString(String sType, String sAddr, String sXmli){
		SvrResult oData = new SvrResult();
		oData.m_sData = RequestSupport.getData(sType, sAddr, sXmli);
		return oData;
	}

}
