package com.daltador.stepcounter.core.manager

/**
 * Marks a recording engine whose initialisation ran; the engine's timer makes its activity
 * (behaviour) queries only while it is set.
 */
class LintSuppressions
