-- The sample event: six exhibitors on the two floor maps that the app has art for (32 and 34,
-- 800 x 600 pixels each), six sessions on two dates in three tracks, and four speakers.
INSERT INTO Booth (BoothID, MapItBoothID, MapID, MapName, ExhibitorName, BoothLabel, BoothLabels, ImageName, URL, Email, Phone, Profile, UpgradeLevel) VALUES
 (1201, 1201, 32, 'Hall A', 'Acme Dealer Systems', '1201', '1201', '', 'http://acme.example', 'sales@acme.example', '18005550101', 'Dealer management software for franchised stores.', 2),
 (1305, 1305, 32, 'Hall A', 'Bluebonnet Financing', '1305', '1305', '', 'http://bluebonnet.example', 'info@bluebonnet.example', '18005550102', 'Floor plan and retail financing.', 1),
 (1410, 1410, 32, 'Hall A', 'Carter''s Auto Glass', '1410', '1410', '', 'http://carters.example', 'glass@carters.example', '18005550103', 'Windshields and mobile glass repair.', 0),
 (2102, 2102, 34, 'Hall B', 'Delta Fleet Software', '2102', '2102, 2104', '', 'http://delta.example', 'fleet@delta.example', '18005550104', 'Fleet tracking for medium and heavy-duty trucks.', 3),
 (2210, 2210, 34, 'Hall B', 'Evergreen Tire Co', '2210', '2210', '', '', '', '', '', 0),
 (2305, 2305, 34, 'Hall B', 'Fairway Lighting', '2305', '2305', '', 'http://fairway.example', 'lights@fairway.example', '', 'Showroom and lot lighting.', 1);

INSERT INTO fpObject (fpObjectID, mapid, boothid, clx, cly, crx, cry, offsetx, offsety, boothlabel, fpconame) VALUES
 (1, 32, 1201, 60, 80, 220, 200, 0, 0, '1201', 'Acme Dealer Systems'),
 (2, 32, 1305, 300, 80, 460, 200, 0, 0, '1305', 'Bluebonnet Financing'),
 (3, 32, 1410, 540, 320, 740, 480, 0, 0, '1410', 'Carter''s Auto Glass'),
 (4, 34, 2102, 60, 60, 260, 220, 0, 0, '2102', 'Delta Fleet Software'),
 (5, 34, 2210, 340, 60, 500, 220, 0, 0, '2210', 'Evergreen Tire Co'),
 (6, 34, 2305, 560, 360, 740, 520, 0, 0, '2305', 'Fairway Lighting');

INSERT INTO ExhibitorCategory (BoothID, ProdCatID, ProdCatName, SubProdCatID, SubProdCatName) VALUES
 (1201, 10, 'Dealer Software', 101, 'CRM'),
 (1201, 10, 'Dealer Software', 102, 'Inventory'),
 (1201, 20, 'Financing', 201, 'Leasing'),
 (2102, 10, 'Dealer Software', 101, 'CRM'),
 (1305, 20, 'Financing', 201, 'Leasing'),
 (1305, 20, 'Financing', 202, 'Floor Plan'),
 (1410, 30, 'Parts & Service', 301, 'Glass'),
 (2210, 30, 'Parts & Service', 302, 'Tires'),
 (2305, 30, 'Parts & Service', 303, 'Lighting');

INSERT INTO Session (SessionID, SessionNumber, Title, Description, RoomNumber, SessionDate, StartTime, EndTime, DateSortID, TimeSortID) VALUES
 (1, 'W101', 'Opening General Session', 'Welcome to the convention and the state of the industry.', 'Ballroom', 'Friday, February 3', '9:00 AM', '10:30 AM', 1, 1),
 (2, 'W102', 'Financing the Modern Dealership', 'Capital, floor plans and lending trends.', '201', 'Friday, February 3', '11:00 AM', '12:00 PM', 1, 2),
 (3, 'W103', 'Digital Retailing Workshop', 'Selling cars online, from lead to delivery.', '202', 'Friday, February 3', '2:00 PM', '3:00 PM', 1, 3),
 (4, 'W201', 'Fixed Operations That Pay', 'Service lanes, parts and customer retention.', '201', 'Saturday, February 4', '9:00 AM', '10:00 AM', 2, 1),
 (5, 'W202', 'Data Security for Dealers', 'Protecting customer records.', '203', 'Saturday, February 4', '10:30 AM', '11:30 AM', 2, 2),
 (6, 'W203', 'Closing Keynote', '', '', 'Saturday, February 4', '1:00 PM', '2:00 PM', 2, 3);

INSERT INTO SessionSpeaker (SessionID, SessionTitle, RoomNumber, SpeakerID, Prefix, FirstName, MiddleName, LastName, Suffix, Title, Company, Profile, ImageName) VALUES
 (1, 'Opening General Session', 'Ballroom', 1, 'Ms.', 'Jane', '', 'Smith', '', 'Chairman', 'Smith Motors', 'Third-generation dealer from Ohio.', ''),
 (3, 'Digital Retailing Workshop', '202', 1, 'Ms.', 'Jane', '', 'Smith', '', 'Chairman', 'Smith Motors', 'Third-generation dealer from Ohio.', ''),
 (2, 'Financing the Modern Dealership', '201', 2, 'Mr.', 'Michael', '', 'Brown', '', 'Chief Economist', 'Bluebonnet Financing', 'Writes on auto lending.', ''),
 (4, 'Fixed Operations That Pay', '201', 3, 'Dr.', 'Laura', '', 'Chen', '', 'Service Director', 'Chen Automotive Group', 'Runs twelve service departments.', ''),
 (5, 'Data Security for Dealers', '203', 3, 'Dr.', 'Laura', '', 'Chen', '', 'Service Director', 'Chen Automotive Group', 'Runs twelve service departments.', ''),
 (6, 'Closing Keynote', '', 4, '', 'David', '', 'Wilson', '', '', '', '', '');

INSERT INTO Tracks (TrackID, Title, SessionID) VALUES
 (1, 'Dealership Operations', 1),
 (1, 'Dealership Operations', 4),
 (1, 'Dealership Operations', 6),
 (2, 'Finance', 2),
 (3, 'Technology', 3),
 (3, 'Technology', 5);
