/*
 * Sends one HTTP POST to the server's MobileUser/Index path on its own thread, with a user login
 * and game id as form fields. run builds the URL, form-encodes the two fields, executes the
 * request and keeps the response body as text in the public result field, which stays null until
 * that succeeds.
 */
package com.ralvitro.smarthistory.InternetThread;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class InternetThreadGetGames extends Thread {

/**
 * Set only as the final step of a successful run; null before that and after any failure.
 */
public String result;
	
	private int gameId;
	private String userLogin;

	public InternetThreadGetGames(String userLogin, int gameId)
	{		
		this.userLogin = userLogin;
		this.gameId = gameId;
	}
	
	@Override
	public void run()
	{
		
	// Any failure is logged, leaving result null rather than throwing to the caller; the client is
	// shut down, with its connection, either way.
	HttpClient httpclient = new DefaultHttpClient();
	try
	{			   		
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("http")
	    .authority("quizserver.example")   
	    .appendPath("MobileUser")
	    .appendPath("Index");	   
	    
	    HttpPost httppost = new HttpPost(builder.build().toString());

	    // Two pairs give a body such as userLogin=u1&gameId=7; gameId becomes text through
	    // concatenation with an empty string.
	    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("userLogin", this.userLogin));
        nameValuePairs.add(new BasicNameValuePair("gameId", this.gameId + ""));        
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	    
	    HttpResponse response = httpclient.execute(httppost);	    
	    
        BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
        StringBuilder sb = new StringBuilder();
        String bufferedStrChunk = null;
        // Line terminators are dropped by readLine, so "a" then "b" yields "ab".
        while((bufferedStrChunk = reader.readLine()) != null){
            sb.append(bufferedStrChunk);
        }
         
 	    result = sb.toString();	  

	    // Returning here still runs the finally block, closing the client on the success path.
	    return;
	}
	catch(Exception e)
	{
		Log.e("InternetThreadGetGames", e.toString());
	}
	finally
	{
		httpclient.getConnectionManager().shutdown();
	}
}
	
}
