/*
 * Sends HTTP POST requests over URLConnection and returns the response body as a string. The
 * constructors fix the timeout, the logging flag and the charset. doPostQueryCmd and
 * doPostXmlQuery both send the whole request body before reading the response, then pass the
 * response to ReadByteStream, which gathers the bytes in chunks and decodes them once with the
 * instance charset. Both POST methods catch every exception and return an empty string, so an
 * empty result also stands for failure. The remaining helpers turn any InputStream into a string
 * with the platform default charset.
 */
package com.belmetor.getTogether.web;

import com.belmetor.getTogether.utility.LogDefault;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * 本工具請求body及回應資料內容使用設定的編碼(預設UTF-8)
 * 請求Timeout時間設定
 * 
 */
public class HttpReqeustUtils {

	/**
	 * Used as both the connect and the read timeout in milliseconds; URLConnection treats 0 as no
	 * timeout.
	 */
	private int svcTimeout = 0;
	private boolean enableLog = true;
	/**
	 * Charset name used to encode the body in doPostQueryCmd and to decode every reply in
	 * ReadByteStream; an unsupported name throws there, which the POST methods turn into an empty
	 * result.
	 */
	private String charset = null;
	
	public HttpReqeustUtils(int timeout,boolean enableLog,String charset) {
		this.svcTimeout = timeout;
		this.enableLog = enableLog;
		this.charset = charset;
	}
	
	public HttpReqeustUtils(int timeout,boolean enableLog) {
		this.svcTimeout = timeout;
		this.enableLog = enableLog;
		this.charset = "UTF-8";
	}
	
	public HttpReqeustUtils() {
		// The default is 20000 ms for both connecting and reading.
		this.svcTimeout = DEFAULT_Connect_TIMEOUT;
		this.enableLog = true;
		this.charset = "UTF-8";
	}
	
	
	  /**
	   * Posts content as raw bytes to inURL and returns the decoded reply; opsUUID only tags the
	   * log lines so that a request can be matched with its reply.
	   */
	  public String doPostQueryCmd(String inURL,  String content, String opsUUID) {

		    URL resTmpURL;
		    BufferedOutputStream bos = null;
		    BufferedInputStream bis = null;
		    String retStr = "";

		    try {
		      URLConnection resURLConn;
		      resTmpURL = new URL(inURL);
		      resURLConn = resTmpURL.openConnection();

		      // These settings must be made before getOutputStream opens the connection, because
		      // URLConnection rejects or ignores changes after that.
		      resURLConn.setUseCaches(false);
		      resURLConn.setDoInput(true);
		      resURLConn.setDoOutput(true);
		      resURLConn.setConnectTimeout(svcTimeout);
		      resURLConn.setReadTimeout(svcTimeout);
		      // prepare the request
		      bos = new BufferedOutputStream(resURLConn.getOutputStream());
		      
		      if(this.enableLog) {
		    	  StringBuffer sbRequest = new StringBuffer();
		    	  sbRequest.append(opsUUID).append(",Post Request:").append(inURL).append(",Timeout:").append(this.svcTimeout).append("\n");
		    	  sbRequest.append("params:").append(content);
		    	  LogDefault.info(sbRequest.toString());
		      }
		      // The body is encoded with the instance charset, so the server must expect that
		      // encoding.
		      byte[] outBuf = content.getBytes(charset);
		      bos.write(outBuf);
		      // Closing the output ends the request body, and the response can only be read after
		      // that.
		      bos.close();

		      // get the results from the server
		    	  bis = 
			        new BufferedInputStream(resURLConn.getInputStream());
			      retStr = ReadByteStream(bis);
		    	  
			      if(this.enableLog) {
			    	  LogDefault.info(opsUUID+","+"Receive result:"+retStr);
			      }

		    } catch (Exception e) {
		    	// Any failure yields an empty string, including a timeout or an HTTP error status
		    	// that makes getInputStream throw.
		    	LogDefault.error(e, "Http Request failure");
		    	retStr = "";
		    }
		    finally{
		    	// The streams are closed here as well, so they are released when an exception
		    	// skipped the close above; errors while closing are ignored.
		    	if(bos != null){
			    	try{
			    		bos.close();
			    	}catch(IOException e){
			    		
			    	}
			    }
			    if(bis != null){
			    	try{
			    		bis.close();
			    	}catch(IOException e){
			    		
			    	}
			    }
		    }

		    return retStr==null?"":retStr;
		  }
	  
	  private static final int DEFAULT_Connect_TIMEOUT = 20000;//20*1000
	  
	  /**
	   * Holds one read chunk and the count of its valid bytes, because a read can fill less than
	   * the whole array.
	   */
	  private class Mybuf{
		  byte[] buf;
		  int size;
		  Mybuf(byte[] b , int size){
			  this.buf = b;
			  this.size = size;
		  }
	  }
	  
	  /**
	   * Reads to end of stream in 128-byte chunks, sums their valid sizes, copies them into one
	   * array of exactly that length and decodes it once. For example, a 300-byte reply read in
	   * full chunks gives 128, 128 and 44 bytes, and so a 300-byte array. A character split across
	   * two chunks stays whole, and an empty stream yields an empty string.
	   */
	  private String ReadByteStream(BufferedInputStream bis) throws IOException{
		  LinkedList<Mybuf> Lbuf = new LinkedList<Mybuf>();
		  int recvSize = 0; 
		  for(;;){
			  byte[] b = new byte[128];
			  int read = bis.read(b);
			  if(read == -1) break;
			  recvSize+=read;		  
			  Mybuf buf = new Mybuf(b,read);
			  Lbuf.add(buf);
		  }
		  byte[] buf = new byte[recvSize];
		  ListIterator<Mybuf> it = Lbuf.listIterator();
		  int k = 0;
		  while(it.hasNext()){
			  Mybuf mbuf = it.next();		  
			  for(int i=0;i<mbuf.size;i++){
				  buf[k++] = mbuf.buf[i];
			  }
		  }

		  return new String(buf, this.charset);
	  }
	  
	  
	  /**
	   * Posts reqXmlData as text/xml with no-cache headers and an explicit Content-length, and
	   * returns the reply decoded with the instance charset, or an empty string on any failure.
	   * The request bytes come from getBytes() with the platform default charset.
	   */
	  public String doPostXmlQuery(String inURL,  String reqXmlData) {

		    URL resTmpURL;
		    ByteArrayOutputStream xbos = null;
		    BufferedInputStream bis = null;
		    DataOutputStream printout = null;
		    DataInputStream dis = null;
		    String ret = "";

		    try {
		    	byte[] bodyData = reqXmlData.getBytes();
		    	
		    	URL verify = new URL(inURL);
		    	
		    	URLConnection conn = verify.openConnection();
		    	conn.setDoOutput(true);
		    	// 告诉Server不要Cache我们
		    	conn.setRequestProperty( "Pragma", "no-cache");
		    	// 告诉有防火墙之Proxy我们
		    	conn.setRequestProperty( "Cache-Control", "no-cache");
		    	// 告诉Server我们要送什么样的data format
		    	conn.setRequestProperty("Content-Type", "text/xml");
		    	// 告诉Server我们data size
		    	conn.setRequestProperty ( "Content-length", String.valueOf(bodyData.length));
		    	
		    	printout = new DataOutputStream (conn.getOutputStream ());
		    	// 將message body送出去
		    	printout.write (bodyData);
		    	printout.flush ();
		    	printout.close ();
		    	
		    	  dis = new DataInputStream(conn.getInputStream());

			      // 建立接收容器
			      xbos = new ByteArrayOutputStream();

			      // 讀取資料
			      int count = 0;
			      int downloadSize = 0;
			      byte[] buffer = new byte[256];

			      // The loop stops when read returns -1 at end of stream; the full reply is held
			      // in memory before it is decoded.
			      while((count = dis.read(buffer)) > -1) {
			        downloadSize += count;
			        xbos.write(buffer, 0, count);
			        xbos.flush();
			      }

			      // The buffered reply is wrapped back into a stream so that the same decoding as
			      // in doPostQueryCmd applies.
			      byte[] resultBody = xbos.toByteArray();
			      bis = new BufferedInputStream(
			        new ByteArrayInputStream(resultBody));
			        
			        ret = ReadByteStream(bis);
		    	
		    } catch (Exception e) {
		      ret = "";
		      e.printStackTrace();
		    }
		    finally {
		      if(xbos != null)
		        try { xbos.close(); } catch(IOException ex) {}
		      if(bis != null)
		        try { bis.close(); } catch(IOException ex) {}
		      if(printout != null)
		        try { printout.close(); } catch(IOException ex) {}
		      if(dis != null)
		        try { dis.close(); } catch(IOException ex) {}
		    }

		    return ret;
		  }

	  /**
	   * 将InputStream转换为字符串
	   * 
	   * @param is InputStream
	   * @return 返回字符串
	   */
	  public String convertStreamToString(InputStream is) {
	      // Decodes with the platform default charset, not the instance charset.
	      BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	      StringBuilder sb = new StringBuilder();
	      String line = null;
	      try {
	          while ((line = reader.readLine()) != null) {
	              // Each line gets a trailing newline, so CRLF endings become LF and the result
	              // always ends with one; for example, "a\r\nb" gives "a\nb\n".
	              sb.append(line + "\n");
	          }
	      } catch (IOException e) {
	          // On a read error the text read so far is returned.
	          e.printStackTrace();
	      } finally {
	          try {
	              // The caller's stream is closed here, so it can't be used after this call.
	              is.close();
	          } catch (IOException e) {
	              e.printStackTrace();
	          }
	      }
	      return sb.toString();
	  }

	  /**
	   * 将InputStream转换为String
	   * 
	   * @param in InputStream
	   * @return String
	   * @throws IOException
	   */
	  public String inputStream2String1(InputStream in) throws IOException {
	    // the bytes are decoded once, so a character split across two reads stays whole
	    ByteArrayOutputStream out = new ByteArrayOutputStream();
	    byte[] b = new byte[4096];
	    for (int n; (n = in.read(b)) != -1;) {
	        out.write(b, 0, n);
	    }
	    // toString decodes with the platform default charset, and the stream is left open for the
	    // caller.
	    return out.toString();
	  }

	  /**
	   * 将InputStream转换成String
	   * 
	   * @param in InputStream
	   * @return String
	   * @throws IOException
	   * 
	   */
	  public static String inputStream2String2(InputStream in) throws IOException {

	      ByteArrayOutputStream out = new ByteArrayOutputStream();
	      // Reads one byte per call; the result is decoded with the platform default charset, and
	      // the stream is not closed.
	      for (int ch; (ch = in.read()) != -1; ) {
	          out.write(ch);
	      }
	      return out.toString();
	  }

}
