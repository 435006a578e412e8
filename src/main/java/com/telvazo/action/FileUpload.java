/*
 * Struts action for file uploads. The framework fills files, filesFileName and the other fields
 * through the setters, and every upload method calls init before anything else. init opens the
 * UTF-8 writer and rejects requests that carry no files. Each method then builds a save path under
 * the web app's real path, hands the files, names and request values to a FileUploadServer method,
 * and writes that method's text back unchanged. Only fileUploadPic checks for a logged-in user.
 */
package com.telvazo.action;

import com.kanq.cops.iface.UserInfor;
import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.server.FileUploadServer;
import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/*
 * 文件上传处理
 */
public class FileUpload extends ActionSupport {
	private static final long serialVersionUID = 1L;

	// 需要初始化参数
	protected HttpServletRequest request = ServletActionContext.getRequest();
	protected HttpServletResponse response = ServletActionContext.getResponse();
	protected PrintWriter out = null;

	/* 以下为上传参数 */
	private File[] files; // 上传的文件
	private String[] filesFileName; // 上传的文件名
	private String[] filesContentType; // //上传文件类型
	private String filesDescription; // //描述信息

	/* 以下为特殊定制上传参数 */
	private String scmd; // 方法参数
	/**
	 * signname and signmark are passed on only by fileUploadSign.
	 */
	private String signname; // 个性签名这里
	private String signmark;// 个性签名这里
	/* 上传方法区 */	
		
	/*
	 * 这里处理个人pic上传
	 */
	public void fileUploadPic() {
		
		if(init() > 0) return;
		
		UserInfor userInfor = CommonServer.getUserInfor(request, 0);
		// A request without a session user gets no output at all.
		if(userInfor != null){
			// The directory comes from getRealPath, and a slash is appended so the service
			// receives a path ending in a separator.
			String sSavePath = request.getRealPath("/AffixFiles\\UserPic") + ("/".replace("\\", "/"));			
			String outStr = FileUploadServer.fileUploadPic(userInfor, this.getFiles(), this.getFilesFileName(), sSavePath);		
			out.write(outStr);
		}
	}
	
	/*
	 * 处理office文档上传
	 */
	public void fileUploadOffice(){
		
		if(init() > 0){ return;}
		
		// The execscmd value is forwarded to the service without any check.
		String exescmd = request.getParameter("execscmd");
        String sSavePath = request.getRealPath("/AffixFiles\\Offices") + ("/".replace("\\", "/"));
		String outStr = FileUploadServer.fileUploadOffice(this.getFiles(), this.getFilesFileName(), sSavePath, exescmd);
		out.write(outStr);		
	}

	/*
	 * 用户手签类型处理
	 */
	public void fileUploadSign() {
		
		if(init() > 0){return;}
		
        String sUser1 = request.getParameter("user1");
        String sUser2 = request.getParameter("user2");
        // The client's address goes to the service together with the two user parameters.
        String sAddr = request.getRemoteAddr();
		String sSavePath = request.getRealPath("/sign") + "\\";			

		String outStr = FileUploadServer.fileUploadSign(this.getFiles(), this.getFilesFileName(), sSavePath, sUser1, sAddr, sUser2, signname, signmark);											
		out.write(outStr);
	}

	/*
	 * 流程处理上传ctrl=Flow的
	 */
	public void fileUpload2() {
		
		if(init() > 0){return;}
		
		String sSign = request.getParameter("sign");
		String sCtrl = request.getParameter("ctrl");
		String sSite = request.getParameter("site");
		String sPart = request.getParameter("part");
		// 如果是编辑的修改就有。新建为空
		String sFile = request.getParameter("file");
		String sAddr = request.getRemoteAddr();

		String sSavePath = request.getRealPath("/AffixFiles") + "\\";						

		String outStr = FileUploadServer.fileUpload2(this.getFiles(), this.getFilesFileName(), sSavePath, sAddr, sSign, sCtrl, sSite, sPart, sFile);
		out.write(outStr);
	}

	/*
	 * 按scmd参数上传
	 */
	public void fileUpload() {
		
		if(init() > 0){return;}
		
		String sAddr = request.getRemoteAddr();
		String sSavePath = request.getRealPath("/AffixFiles\\UploadFiles") + "\\";			

		String outStr = FileUploadServer.fileUpload(this.getScmd(), this.getFiles(), this.getFilesFileName(), sSavePath, sAddr);
		out.write(outStr);
	}
	
	/**
	 * Returns 0 when the writer is ready and files were bound, and 1 when getting the writer
	 * fails, with nothing written. It returns 2 after writing a no-files message and closing the
	 * writer. Callers abort on any positive value.
	 */
	public int init(){ 
		try {
			response.setContentType("text/html;charset=UTF-8");
			out = response.getWriter();
		} catch (Exception ex) {
			ex.printStackTrace();
			return 1;
		}
		
		// This check runs after the writer opens so that the failure message can be sent.
		if (this.getFiles() == null) {
			out.write("{success:false,msg:'未发现文件'}");
			out.close();
			return 2;
		}
		
		return 0;
	}

	/**
	 * The bean property is named description, not filesDescription, because the accessor names
	 * decide what gets bound.
	 */
	public String getDescription() {
		return filesDescription;
	}

	public void setDescription(String description) {
		this.filesDescription = description;
	}

	public File[] getFiles() {
		return files;
	}

	public void setFiles(File[] files) {
		this.files = files;
	}

	public String[] getFilesFileName() {
		return filesFileName;
	}

	public void setFilesFileName(String[] filesFileName) {
		this.filesFileName = filesFileName;
	}

	public String[] getFilesContentType() {
		return filesContentType;
	}

	public void setFilesContentType(String[] filesContentType) {
		this.filesContentType = filesContentType;
	}

	public String getSignname() {
		return signname;
	}

	public String getScmd() {
		return scmd;
	}

	public void setScmd(String scmd) {
		this.scmd = scmd;
	}

	public void setSignname(String signname) {
		this.signname = signname;
	}

	public String getSignmark() {
		return signmark;
	}

	public void setSignmark(String signmark) {
		this.signmark = signmark;
	}
}
