@file:JvmName("GreenUpThemeDataKt")

package sg.com.brilalor.spservices.model.community

/**
 * Gets the number of completed days for the user in the current theme.
 */
fun GreenUpThemeData.getCompletedDayCount(): Int =
    if (mainQuest.status == "COMPLETED" || currentQuest.status == "COMPLETED") {
        getCompletedQuizCount()
    } else {
        // Unless a quest is completed, the day in progress also counts.
        getCompletedQuizCount() + 1
    }

/**
 * Gets the number of completed quizzes for the user in the current theme
 */
fun GreenUpThemeData.getCompletedQuizCount(): Int {
    val countCompletedQuizCount = completedLogs?.size
    if (countCompletedQuizCount != null) {
        // themeMaxCount must be non-zero once completedLogs is non-null, since % 0 throws.
        // Example: 7 logs with a max of 5 gives 2.
        val value = countCompletedQuizCount % themeMaxCount
        // A full theme wraps to 0, so 5 logs with a max of 5 and a completed current quest report
        // 5, not 0.
        return if (value == 0 && currentQuest.status == "COMPLETED") themeMaxCount else value
    }
    return 0
}

/**
 * Gets number of remaining quiz(es) in the current day.
 */
fun GreenUpThemeData.getCurrentDayRemainingCount(): Int =
    currentQuests
        ?.takeIf { it.isNotEmpty() }
        ?.filter { it.status == "ACTIVE" }
        ?.size ?: 0

/**
 * Gets the position of the quiz that matches the [questId].
 *
 * Index starting from 1.
 */
fun GreenUpThemeData.getCurrentQuestPosition(questId: String?): Int {
    val questPosition = currentQuests
        ?.takeIf { it.isNotEmpty() }
        ?.indexOfFirst { it.id == questId }
        ?: 0
    // Example: 3 cleared, match at index 1 and 1 completed gives 3 + 2 - 1 = 4. A missing questId
    // gives -1, so that term adds 0.
    return clearedQuests + (questPosition + 1) - currentQuests.count { it.status == "COMPLETED" }
}

/**
 * Returns the same instance it mutates.
 */
fun GreenUpThemeData.updateCurrentQuest(newQuest: Quest) = this.apply {
    currentQuest = newQuest
}
