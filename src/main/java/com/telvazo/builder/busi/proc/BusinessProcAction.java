/*
 * Web actions that turn request parameters into server command strings for stored procedures, and
 * read or write procedure source files on disk. Each public action first returns when getWriter()
 * reports false, then either hands a command to submitCommand or, for file work, asks the server
 * for its root with the GetSer_Path() command. saveProc and getRem build a path as
 * Path/Procedure/<name>.sql and go on only when inFolder places it under that root's Procedure
 * directory. saveProc then writes the text through writerTxtFile before submitting
 * CreateProcedure, and getRem prints the file through readTxtFile.
 */
package com.telvazo.builder.busi.proc;

import com.telvazo.builder.BasicAction;
import com.telvazo.sysmgr.server.CommonServer;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class BusinessProcAction extends BasicAction {

	private static final long serialVersionUID = -5622127360713316929L;
	
	/**
	 * 取得保存过程的路径
	 * 
	 */
	public void getPath() {
		if (!getWriter()) {
            return;
        }	
		String scmd = "GetSer_Path()";
        submitCommand(scmd, false);
	}
	
	/**
	 * 新增过程
	 * 
	 */
	public void addProc() {
		if (!getWriter()) {
            return;
        }	
        String data = request.getParameter("data");
        String scmd = "p_AddProc(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);		
	}
	
	/**
	 * 修改过程
	 * 
	 */
	public void editProc() {
		if (!getWriter()) {
            return;
        }	
        String data = request.getParameter("data");
        String scmd = "p_ModifyProc(" + CommonServer.args(data) + ")";
        submitCommand(scmd, false);		
	}
	
	/**
	 * 查询某个过程信息
	 * 
	 */
	public void p_GetProc() {
		if (!getWriter()) {
            return;
        }
		String id = request.getParameter("data");
		String scmd = "p_GetProc(" + CommonServer.arg(id) + ")";
        submitCommand(scmd, false);
	}
	
	/**
	 * 查询某个过程内容
	 * 
	 */
	public void getProc() {
		if (!getWriter()) {
            return;
        }
		String name = request.getParameter("name");
		String scmd = "GetProc(" + CommonServer.arg(name) + ")";
        submitCommand(scmd, false);
	}
	
	/**
	 * 保存过程文件
	 * 
	 */
	public void saveProc() {
		if (!getWriter()) {
            return;
        }		
		// For Path "/data" and fname "a", path is "/data/Procedure" and wpath below becomes
		// "/data/Procedure/a.sql", using the platform separator.
		String path=request.getParameter("Path")+File.separator+"Procedure";
		File file=new File(path);
		String fname=request.getParameter("fname");	
		String data = request.getParameter("data");
		String scmd="CreateProcedure("+CommonServer.arg(path+File.separator+fname+".sql")+")";	
		String wpath=path+File.separator+fname+".sql";
		// The root comes from the server, not the request, so the containment check below is made
		// against the server's own directory; a null reply ends the action here.
		String root=returnCommand("GetSer_Path()", false);
		if(root==null){
			return;
		}
		// 过程文件须在服务器路径（GetSer_Path）的过程目录下
		if(!inFolder(new File(root,"Procedure"),wpath)){
			out.print("{\"er\":1,\"msg\":\"Bad file name\"}");
			return;
		}
		// The directory is created only after the path check passes; mkdir makes just the last
		// level, so the Path directory itself must already exist.
		if(!file.exists()&&!file.isDirectory()){
			file.mkdir();
		}	
		// The text is written before the command is submitted, and the command carries only the
		// file path, not the text.
		writerTxtFile(wpath,data);
		 submitCommand(scmd, false);	
	}
	
	/**
	 * 根据保存文件名称取得文件内容
	 * 
	 */
	public void getRem() {
		if (!getWriter()) {
            return;
        }
		String rname=request.getParameter("rname");
		String rpath=request.getParameter("Path")+File.separator+"Procedure";		
		String filePath=rpath+File.separator+rname+".sql";		
		String root=returnCommand("GetSer_Path()", false);
		if(root==null){
			return;
		}
		// 只读取服务器路径（GetSer_Path）过程目录下的文件
		if(!inFolder(new File(root,"Procedure"),filePath)){
			// A rejected name and a missing file both give an empty response.
			out.print("");
			return;
		}
		readTxtFile(filePath);				
	}
	
	/**
	 * 判断过程是否被保存
	 * 
	 */
	public void judgeProc() {
		if (!getWriter()) {
            return;
        }
		String sname=request.getParameter("sname");		
		String scmd="p_IsSaveProc("+CommonServer.arg(sname)+")";	
		 submitCommand(scmd, false);	
	}
	
	/*
	 * 文件是否在目录之内（去掉 .. 之后）
	 * 
	 */
	private static boolean inFolder(File folder, String filePath) {
		// Both paths are made absolute and normalized, so "." and ".." are resolved before
		// comparing, and Path.startsWith matches whole name elements. Example: folder
		// /srv/Procedure with /srv/Procedure/../x.sql normalizes to /srv/x.sql, giving false;
		// /srv/ProcedureX/a.sql is also false.
		return new File(filePath).getAbsoluteFile().toPath().normalize().startsWith(folder.getAbsoluteFile().toPath().normalize());
	}
	
	/*
	 * 输出TXT 文件内容
	 * 
	 */
	public void readTxtFile(String filePath){	    
        File file = new File(filePath);
        if (!file.exists()) {
			out.print("");
        }else{
	        InputStream in = null;
	        // Reads in 1024-byte chunks into an in-memory buffer and prints the whole file at
	        // once, decoded with the platform default charset.
	        byte[] tempByte = new byte[1024];
	        int byteread = 0;
	        ByteArrayOutputStream str = new ByteArrayOutputStream();
	        try {
	            in = new FileInputStream(file);
	            while ((byteread = in.read(tempByte)) != -1) {
	                str.write(tempByte, 0, byteread);
	            }
	            out.print(new String(str.toByteArray()));
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	            if (in != null) {
	                try {
	                    in.close();
	                    out.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
        }
		}
	
	
	/*
	 * 把过程写入文件
	 * 
	 */	

	public static void writerTxtFile(String wpath, String txt) {
        try {
            File file = new File(wpath);
            if (!file.exists()) {
                file.createNewFile();
            }
		    // FileWriter opens without append, so existing content is replaced, and closing the
		    // BufferedWriter flushes the text. An IOException is printed, not rethrown, so
		    // saveProc still submits its command.
		    FileWriter fw = new FileWriter(file.getAbsoluteFile());
		    BufferedWriter bw = new BufferedWriter(fw);
		    bw.write(txt);
		    bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
