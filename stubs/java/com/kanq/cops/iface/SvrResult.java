// Stand-in for the vendor's com.kanq.cops client library (not available), written from its callers:
// only the members the code uses.
package com.kanq.cops.iface;

/**
 * COPS 调用结果：m_nType 结果类型（0 成功），m_sData 返回数据
 */
public class SvrResult {

	public int m_nType;

	public String m_sData;

}
