package unnamed

import android.view.View

/**
 * Контроллер состояния экрана с состояниями [ScreenState3.LOADING] и [ScreenState3.CONTENT].
 */
class ProgressStateLayout(progressView: View) : ScreenStateController<ScreenState3>(
    ViewGroupState(
        ScreenState3.LOADING,
        listOf(progressView),
        LottieProgressBinder(progressView)
    ),
    ViewGroupState(
        ScreenState3.CONTENT,
        emptyList(),
        EnumStateListener()
    )
)
