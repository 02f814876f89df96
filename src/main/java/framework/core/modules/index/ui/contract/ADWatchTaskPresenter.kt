/*
 * A presenter with no logic of its own, attached to an ADWatchTaskView.
 */
package framework.core.modules.index.ui.contract

import framework.core.common.ui.BasePresenter

class ADWatchTaskPresenter : BasePresenter<ADWatchTaskView>()
