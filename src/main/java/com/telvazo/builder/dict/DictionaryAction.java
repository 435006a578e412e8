/*
 * Translates dictionary requests into commands. One group works on dictionary kinds (d_GetDic,
 * d_AddDicN, d_ModifyDicN, d_DropDic), another on the value rows of a dictionary (d_GetDicV,
 * d_AddDicV, d_ModifyDicV, d_DropDicV, d_MoveDic), and dragDic sends b_Move. Each handler returns
 * without submitting when getWriter is false. Otherwise it reads data, plus step and direct for
 * moves, builds name(arguments) and calls submitCommand with false.
 */
package com.telvazo.builder.dict;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

/**
 * 数据字典相关的Action
 * 
 *
 */
public class DictionaryAction extends BasicAction {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 获取指定字典的字典值列表
	 */
	public void getDicV() {
		if (!getWriter()) {
			return;
		}
		String data = request.getParameter("data");
		String scmd = new StringBuilder("d_GetDicV(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 获取所有字典种类列表
	 */
	public void getDict2() {
		if (!getWriter()) {
			return;
		}
		
		// Its description matches getDict, but it sends a different fixed command with the
		// constant argument 20 and uses no request input.
		String scmd = "b_GetClass(20)";
		submitCommand(scmd,false);
	}
	
	/**
	 * 获取所有字典种类列表
	 */
	public void getDict() {
		if (!getWriter()) {
			return;
		}
		String scmd = "d_GetDic()";
		submitCommand(scmd,false);
	}
	
	/**
	 * 添加字典种类
	 */
	public void addDict() {
		if (!getWriter()) {
			return;
		}
		
		String data = request.getParameter("data");
		// Creating and modifying pass data through CommonServer.args, while deleting and fetching
		// use CommonServer.arg.
		String scmd = new StringBuilder("d_AddDicN(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 更新字典种类
	 */
	public void editDict() {
		if (!getWriter()) {
			return;
		}
		
		String data = request.getParameter("data");
		String scmd = new StringBuilder("d_ModifyDicN(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 删除字典种类
	 */
	public void delDict() {
		if (!getWriter()) {
			return;
		}
		
		String data = request.getParameter("data");
		String scmd = new StringBuilder("d_DropDic(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	

	/**
	 * 添加行数据
	 */
	public void addRow() {
		if (!getWriter()) {
			return;
		}
		
		String data = request.getParameter("data");
		String scmd = new StringBuilder("d_AddDicV(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 编辑行数据
	 */
	public void editRow() {
		if (!getWriter()) {
			return;
		}
		
		String data = request.getParameter("data");
		String scmd = new StringBuilder("d_ModifyDicV(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 删除行数据
	 */
	public void delRow() {
		if (!getWriter()) {
			return;
		}
		
		String data = request.getParameter("data");
		String scmd = new StringBuilder("d_DropDicV(").append(CommonServer.arg(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 上下移动字典值
	 */
	public void moveRow() {
		if (!getWriter()) {
			return;
		}
		
		String data = request.getParameter("data");
		String step =   request.getParameter("step");
		String direct = request.getParameter("direct");
		// There are three arguments in the order data, step, direct, so data=D, step=S, direct=R
		// give d_MoveDic(<arg of D>,<arg of S>,<arg of R>).
		String scmd = new StringBuilder("d_MoveDic(").append(CommonServer.arg(data)).append(",").append(CommonServer.arg(step)).append(",").append(CommonServer.arg(direct)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	/**
	 * 拖动字典
	 */
	public void dragDic() {
		if (!getWriter()) {
			return;
		}
		
		String data = request.getParameter("data");
		
		// A drag goes through the general b_Move command, not a d_-prefixed one, with data passed
		// through CommonServer.args.
		String scmd = new StringBuilder("b_Move(").append(CommonServer.args(data)).append(")").toString();
		submitCommand(scmd,false);
	}
	
	
}
