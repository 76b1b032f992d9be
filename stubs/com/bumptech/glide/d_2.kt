// Stand-in for a lost toast helper: makes a short toast of the text.
package com.bumptech.glide

import android.content.Context
import android.widget.Toast

object d_2 {
    fun i(context: Context, text: String): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
}
