package com.quabelix.com.Activity;

/**
 * The smart-triage page under its older name: the same screen as SmartH5NewActivity, whose fields
 * SmartH5Activity_ViewBinding binds. Callers open SmartH5NewActivity.
 */
public class SmartH5Activity extends SmartH5NewActivity {
}
