-- An app's main script: requires the plugin and calls each of its functions.
local heyzap = require "plugin.heyzap"

heyzap.load( true )
heyzap.submitScore( "1200", "1,200 points", "level1" )
heyzap.showLeaderboards()
heyzap.unlockAchievement( { "first-win", "speed-run" } )
heyzap.showAchievements()
heyzap.enableAds()
heyzap.showAd()
heyzap.checkin()

-- A mistake: load takes a boolean.
local ok, message = pcall( heyzap.load, "yes" )
print( message )
