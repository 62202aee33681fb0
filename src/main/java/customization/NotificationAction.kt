package customization

/** A notification's own tap action; the SDK's builder sets none. */
class NotificationAction
