/*
 * Stateless AndroidViewModel for the push list cate screen.
 */
package pushcate

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class PushListCateViewModel(application: Application) : AndroidViewModel(application)
