package app.community.ui

/**
 * What changed on the user's GreenUP account, for the dialog that announces it; [changedType]
 * "LEVEL_UP" arms the level-up celebration.
 */
data class AlertDialogData(val changedType: String?)
