/*
 * Monitor and its nested Handler both extend Notifiable and declare no members of their own.
 */
package ck0

interface Monitor : Notifiable {
		
		interface Handler : Notifiable
		
}
