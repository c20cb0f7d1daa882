-- The event database that the expo service hands to the app (getChirpESqlDB): the tables and
-- columns that the app's queries read.
CREATE TABLE Booth (
    BoothID INTEGER PRIMARY KEY,
    MapItBoothID INTEGER,
    MapID INTEGER,
    MapName TEXT,
    ExhibitorName TEXT,
    BoothLabel TEXT,
    BoothLabels TEXT,
    ImageName TEXT,
    URL TEXT,
    Email TEXT,
    Phone TEXT,
    Profile TEXT,
    UpgradeLevel INTEGER,
    IsFavorite INTEGER NOT NULL DEFAULT 0,
    IsFavoriteonDevice INTEGER NOT NULL DEFAULT 0
);

-- A booth's rectangle on its floor map, in the map image's pixels, with the label and company
-- name drawn in it. The app reads these columns in lower case.
CREATE TABLE fpObject (
    fpObjectID INTEGER PRIMARY KEY,
    mapid INTEGER,
    boothid INTEGER,
    clx REAL, cly REAL, crx REAL, cry REAL,
    offsetx REAL, offsety REAL,
    boothlabel TEXT,
    fpconame TEXT
);

CREATE TABLE ExhibitorCategory (
    BoothID INTEGER,
    ProdCatID INTEGER,
    ProdCatName TEXT,
    SubProdCatID INTEGER,
    SubProdCatName TEXT
);

CREATE TABLE Session (
    SessionID INTEGER PRIMARY KEY,
    SessionNumber TEXT,
    Title TEXT,
    Description TEXT,
    RoomNumber TEXT,
    SessionDate TEXT,
    StartTime TEXT,
    EndTime TEXT,
    DateSortID INTEGER,
    TimeSortID INTEGER,
    IsFavorite INTEGER NOT NULL DEFAULT 0,
    IsFavoriteonDevice INTEGER NOT NULL DEFAULT 0
);

-- One row a speaker and session
CREATE TABLE SessionSpeaker (
    SessionID INTEGER,
    SessionTitle TEXT,
    RoomNumber TEXT,
    SpeakerID INTEGER,
    Prefix TEXT,
    FirstName TEXT,
    MiddleName TEXT,
    LastName TEXT,
    Suffix TEXT,
    Title TEXT,
    Company TEXT,
    Profile TEXT,
    ImageName TEXT
);

-- One row a track and session
CREATE TABLE Tracks (
    TrackID INTEGER,
    Title TEXT,
    SessionID INTEGER
);
