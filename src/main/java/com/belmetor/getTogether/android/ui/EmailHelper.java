/*
 * Builds an ACTION_SENDTO intent with a mailto: URI for the given address, attaches subject and
 * body as extras, and starts it from the given context.
 */
package com.belmetor.getTogether.android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class EmailHelper {
	public static void openSendEmail(Context context, String address,
			String subject, String text) {
		Intent email = new Intent(android.content.Intent.ACTION_SENDTO);
		email.setData(Uri.parse(String.format("mailto:%s", address)));
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		email.putExtra(android.content.Intent.EXTRA_TEXT, text);
		context.startActivity(email);
	}
}
