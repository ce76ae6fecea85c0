/*
 * Holds an announcement's title and description as mutable strings, with equality, hashing and
 * text output based on both fields together.
 */
package app.ev.model

data class Announcement(
    var title: String = "",
    var description: String = ""
) {

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is Announcement) {
            return false
        }
        if (this.title != obj.title) {
            return false
        }
        return this.description == obj.description
    }

    /**
     * Combines the two string hashes as title*31 + description, so announcements that are equal
     * under equals always hash alike.
     */
    override fun hashCode(): Int {
        return (this.title.hashCode() * 31) + this.description.hashCode()
    }

    override fun toString(): String {
        return "EvAnnouncement(title=" + this.title + ", description=" + this.description + ')'
    }
}
