package com.telvazo.server;

import com.kanq.cops.iface.SvrResult;
import com.kanq.cops.iface.UserInfor;
import com.telvazo.sysmgr.server.CommonServer;
import com.telvazo.sysmgr.server.ReqServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 文件上传服务
 */
public class FileUploadServer {

	/**
	 * 个人图片上传，保存后设置为用户图片
	 * 
	 * @param userInfor 用户信息
	 * @param files 上传的文件
	 * @param fileNames 上传的文件名
	 * @param savePath 保存目录
	 * @return 回写结果 {success:..,msg:'..'}
	 */
	public static String fileUploadPic(UserInfor userInfor, File[] files, String[] fileNames, String savePath) {
		// The command is left open. upload appends the first saved file name and ")", giving
		// "...SetUserPic(" + arg(name) + ")".
		String scmd = new StringBuilder("[").append(userInfor.m_sAddr).append("].[0.0.").append(userInfor.m_nCode)
				.append(".0.0.0].SetUserPic(").toString();
		return upload(files, fileNames, savePath, scmd, ")");
	}

	/**
	 * office文档上传，保存后执行传入的命令
	 * 
	 * @param files 上传的文件
	 * @param fileNames 上传的文件名
	 * @param savePath 保存目录
	 * @param execscmd 保存后执行的命令
	 * @return 回写结果 {success:..,msg:'..'}
	 */
	public static String fileUploadOffice(File[] files, String[] fileNames, String savePath, String execscmd) {
		// fileArg is null, so execscmd is sent unchanged and no file name is appended.
		return upload(files, fileNames, savePath, execscmd, null);
	}

	/**
	 * 用户手签上传，保存后设置用户的签名
	 * 
	 * @param files 上传的文件
	 * @param fileNames 上传的文件名
	 * @param savePath 保存目录
	 * @param sUser1 当前用户编号
	 * @param sAddr 客户端地址
	 * @param sUser2 签名所属用户编号
	 * @param signname 签名名称
	 * @param signmark 签名说明
	 * @return 回写结果 {success:..,msg:'..'}
	 */
	public static String fileUploadSign(File[] files, String[] fileNames, String savePath, String sUser1, String sAddr,
			String sUser2, String signname, String signmark) {
		// The command ends with a comma, so upload adds the saved file name as the fourth argument
		// and then closes the call.
		String scmd = new StringBuilder("[").append(sAddr).append("].[0.0.").append(sUser1).append(".0.0.0].SetUserSign(")
				.append(CommonServer.arg(sUser2)).append(",").append(CommonServer.arg(signname)).append(",").append(CommonServer.arg(signmark)).append(",").toString();
		return upload(files, fileNames, savePath, scmd, ")");
	}

	/**
	 * 流程处理上传（ctrl=Flow）
	 * 
	 * @param files 上传的文件
	 * @param fileNames 上传的文件名
	 * @param savePath 保存目录
	 * @param sAddr 客户端地址
	 * @param sSign 标识
	 * @param sCtrl 控件
	 * @param sSite 位置
	 * @param sPart 部分
	 * @param sFile 编辑时原文件，新建为空
	 * @return 回写结果 {success:..,msg:'..'}
	 */
	public static String fileUpload2(File[] files, String[] fileNames, String savePath, String sAddr, String sSign,
			String sCtrl, String sSite, String sPart, String sFile) {
		// With a null command the files are only saved, and the reply lists their names.
		return upload(files, fileNames, savePath, null, null);
	}

	/**
	 * 按scmd参数上传，保存后执行scmd命令
	 * 
	 * @param scmd 保存后执行的命令
	 * @param files 上传的文件
	 * @param fileNames 上传的文件名
	 * @param savePath 保存目录
	 * @param sAddr 客户端地址
	 * @return 回写结果 {success:..,msg:'..'}
	 */
	public static String fileUpload(String scmd, File[] files, String[] fileNames, String savePath, String sAddr) {
		// A null or blank scmd means save only. Otherwise the command is prefixed with "[sAddr].".
		return upload(files, fileNames, savePath, scmd == null || "".equals(scmd.trim()) ? null : "[" + sAddr + "]." + scmd, null);
	}

	/**
	 * 把上传的文件复制到保存目录
	 * 
	 * @return 保存的文件名
	 */
	private static String[] saveFiles(File[] files, String[] fileNames, String savePath) throws IOException {
		// 路径中的 \ 统一为 /
		File dir = new File(savePath.replace("\\", "/"));
		// createDirectories does not fail when the directory already exists. It also creates any
		// missing parent directories.
		Files.createDirectories(dir.toPath());
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			String sName = files[i].getName();
			// fileNames may be null, shorter than files, or hold nulls. In those cases the
			// uploaded file's own name is used.
			if (fileNames != null && i < fileNames.length && fileNames[i] != null) {
				sName = fileNames[i];
			}
			// 只取文件名，去掉客户端路径
			sName = new File(sName.replace("\\", "/")).getName();
			// An existing file with the same name is overwritten. Two uploads with the same name
			// in one batch leave only the later file, while names lists both entries.
			Files.copy(files[i].toPath(), new File(dir, sName).toPath(), StandardCopyOption.REPLACE_EXISTING);
			names[i] = sName;
		}
		return names;
	}

	/**
	 * 保存上传的文件，再提交服务器，按结果返回回写内容
	 * 
	 * @param scmd 保存后提交的命令，为空时只保存文件
	 * @param fileArg 不为null时，第一个文件名及fileArg接在命令之后
	 * @return 回写结果 {success:..,msg:'..'}
	 */
	private static String upload(File[] files, String[] fileNames, String savePath, String scmd, String fileArg) {
		// With no files, the failure reply is returned before any directory is created.
		if (files == null || files.length == 0) {
			return getAnswer(false, "未发现文件");
		}
		String[] names;
		try {
			// An IOException partway through leaves the files copied so far on disk.
			names = saveFiles(files, fileNames, savePath);
		} catch (IOException e) {
			e.printStackTrace();
			return getAnswer(false, "文件保存失败：" + e.getMessage());
		}
		if (scmd == null || "".equals(scmd.trim())) {
			return getAnswer(true, joinNames(names));
		}
		try {
			/* 调用cops服务 */
			SvrResult oSvrResult = ReqServer.getDataResult(fileArg == null ? scmd : scmd + CommonServer.arg(names[0]) + fileArg);
			if (oSvrResult.m_nType == 0) {/* 没有异常 */
				return getAnswer(true, joinNames(names));
			}
			/* 异常 */
			return getAnswer(false, oSvrResult.m_sData);
		} catch (Exception e) {
			e.printStackTrace();
			return getAnswer(false, "服务器调用失败：" + e.getMessage());
		}
	}

	/**
	 * 文件名以逗号连接
	 */
	private static String joinNames(String[] names) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(names[i]);
		}
		return sb.toString();
	}

	/**
	 * 回写内容 {success:..,msg:'..'}
	 */
	private static String getAnswer(boolean success, String msg) {
		// Backslashes are escaped before quotes; reversing the order would double the backslashes
		// added for quotes. For example, it's becomes it\'s. The reply is a single-quoted object
		// literal, not strict JSON.
		String sMsg = msg == null ? "" : msg.replace("\\", "\\\\").replace("'", "\\'");
		return new StringBuilder("{success:").append(success).append(",msg:'").append(sMsg).append("'}").toString();
	}
}
