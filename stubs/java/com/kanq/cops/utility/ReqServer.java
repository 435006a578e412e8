// Stand-in for the vendor's com.kanq.cops client library (not available), written from its callers:
// only the members the code uses.
package com.kanq.cops.utility;

import com.kanq.cops.iface.SvrResult;

/**
 * 服务调用（与项目自己的 com.telvazo.sysmgr.server.ReqServer 相同）
 */
public class ReqServer {

	/**
	 * @param inXml 请求命令
	 * @return 结果（前 8 位为结果类型，跳过一个分隔符后为数据）
	 */
	public static SvrResult getDataResult(String inXml) {
		return com.telvazo.sysmgr.server.ReqServer.getDataResult(inXml);
	}

}
