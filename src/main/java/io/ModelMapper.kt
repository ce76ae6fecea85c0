package io

/**
 * Marks a class that turns the server's models into the ones the screens show (e.g.
 * app.greenup.GreenUpQuestMapper).
 */
interface ModelMapper
