// The views of layout activity_main3 as properties of the activity, looked up by id as the
// retired Kotlin synthetic-views plugin generated them.
package kotlinx.android.synthetic.main.activity_main3

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R

val Activity.btnEnableKeyboard: Button get() = findViewById(R.id.btnEnableKeyboard)
val Activity.btnSelectKeyboard: Button get() = findViewById(R.id.btnSelectKeyboard)
val Activity.btnSetting: Button get() = findViewById(R.id.btnSetting)
val Activity.btnBack: ImageView get() = findViewById(R.id.btnBack)
val Activity.btnMoreOption: ImageView get() = findViewById(R.id.btnMoreOption)
